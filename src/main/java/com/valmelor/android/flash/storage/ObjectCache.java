package com.valmelor.android.flash.storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程内对象缓存：每个对象存放在自己的 cacheKey 下，同一 key 的新对象替换旧对象
 */
public final class ObjectCache {

    /**
     * Read by network threads and written on the main thread.
     */
    private final Map<String, Keyed> objects = new ConcurrentHashMap<>();

    private ObjectCache() {
    }

    public static ObjectCache getInstance() {
        return Holder.INSTANCE;
    }

    public void put(Keyed object) {
        objects.put(object.cacheKey(), object);
    }

    /**
     * @return 该 key 下的对象，没有时返回 null
     */
    public Keyed get(String key) {
        return objects.get(key);
    }

    /**
     * 可缓存的对象
     */
    public interface Keyed {

        String cacheKey();
    }

    private static final class Holder {
        private static final ObjectCache INSTANCE = new ObjectCache();
    }
}
