package com.github.hf.leveldb;

import org.iq80.leveldb.DB;
import org.iq80.leveldb.Options;
import org.iq80.leveldb.impl.Iq80DBFactory;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the native LevelDB binding the app names (its JNI library cannot load here): the
 * same calls, handed on to the pure-Java LevelDB of org.iq80.leveldb.
 */
public class LevelDB {

    private final DB db;

    private LevelDB(DB db) {
        this.db = db;
    }

    public static Configuration configure() {
        return new Configuration();
    }

    public static LevelDB open(String path, Configuration configuration) throws IOException {
        return new LevelDB(Iq80DBFactory.factory.open(new File(path),
                new Options().createIfMissing(configuration.createIfMissing)));
    }

    public Iterator iterator() {
        return new Iterator(db.iterator());
    }

    public void close() {
        try {
            db.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Configuration {
        boolean createIfMissing = true;

        public Configuration createIfMissing(boolean createIfMissing) {
            this.createIfMissing = createIfMissing;
            return this;
        }
    }
}
