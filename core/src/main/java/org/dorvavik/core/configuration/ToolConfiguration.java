/*
 * Keeps one process-wide table from the tool's module names to their platform module infos, which
 * modules add to and remove from under the instance lock.
 */
package org.dorvavik.core.configuration;

import java.util.EnumMap;
import java.util.Map;

import org.openide.modules.ModuleInfo;

/**
 * The tool's configuration: which of its modules are registered.
 */
public final class ToolConfiguration {

    /**
     * The names of the tool's modules.
     */
    public enum DorvavikModuleName {
        MODULE_ONLINE_MANUAL
    }

    private static final ToolConfiguration INSTANCE = new ToolConfiguration();

    /**
     * EnumMap keyed by module name: registering a name again replaces the earlier info, removing
     * an absent name changes nothing, and a null name is rejected with a NullPointerException.
     */
    private final Map<DorvavikModuleName, ModuleInfo> moduleInfos = new EnumMap<>(DorvavikModuleName.class);

    private ToolConfiguration() {
    }

    /**
     * @return The tool configuration
     */
    public static ToolConfiguration getInstance() {
        return INSTANCE;
    }

    /**
     * Registers a module under its name.
     *
     * @param moduleName The module's name
     * @param moduleInfo The module's info
     */
    public synchronized void registerModuleInfo(DorvavikModuleName moduleName, ModuleInfo moduleInfo) {
        // Synchronized on the instance because EnumMap itself is not thread-safe.
        moduleInfos.put(moduleName, moduleInfo);
    }

    /**
     * Removes the module registered under a name.
     *
     * @param moduleName The module's name
     */
    public synchronized void unregisterModuleInfo(DorvavikModuleName moduleName) {
        moduleInfos.remove(moduleName);
    }
}
