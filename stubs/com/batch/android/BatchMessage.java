package com.batch.android;

/** Stand-in for Batch's BatchMessage: an in-app message. */
public final class BatchMessage {
}
