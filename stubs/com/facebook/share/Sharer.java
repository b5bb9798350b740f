package com.facebook.share;

/** Stand-in for Facebook's Sharer. */
public interface Sharer {
    final class Result {
    }
}
