package com.ez.rtcplugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the engine plugins. A plugin module ships a HolderPlugin subclass that registers its
 * services in configure(); the holders are found by class name, so a module that is not present
 * simply registers nothing.
 */
public class ErtcEnginePluginManager {

    private static final String[] HOLDERS = {"com.ez.ezrtc.EzrtcPluginManager"};

    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static boolean loaded;

    public abstract static class HolderPlugin {

        protected abstract void configure();

        protected <T> void registerService(Class<T> clazz, T service) {
            synchronized (services) {
                services.put(clazz, service);
            }
        }
    }

    public static <T> T getService(Class<T> clazz) {
        synchronized (services) {
            if (!loaded) {
                loaded = true;
                for (String name : HOLDERS) {
                    try {
                        HolderPlugin holder = (HolderPlugin) Class.forName(name).newInstance();
                        holder.configure();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return clazz.cast(services.get(clazz));
        }
    }
}
