package com.github.hf.leveldb;

import org.iq80.leveldb.DBIterator;

import java.io.IOException;
import java.util.Map;

/** Stand-in for the LevelDB binding's iterator, over org.iq80.leveldb's. */
public class Iterator {

    private final DBIterator iterator;
    private Map.Entry<byte[], byte[]> current;

    Iterator(DBIterator iterator) {
        this.iterator = iterator;
    }

    public void seekToFirst() {
        iterator.seekToFirst();
        next();
    }

    public boolean isValid() {
        return current != null;
    }

    public byte[] key() {
        return current.getKey();
    }

    public byte[] value() {
        return current.getValue();
    }

    public void next() {
        current = iterator.hasNext() ? iterator.next() : null;
    }

    public void close() {
        try {
            iterator.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
