/*
 * Gives one shared handler that reads the tool's branding and update center URL from system
 * properties at each call. A property set later therefore takes effect on the next read, with
 * nothing cached or reloaded.
 */
package org.dorvavik.core.branding.handler.impl;

import org.dorvavik.core.branding.handler.api.IBrandingModuleHandler;

/**
 * Hands out the branding module handler, which reads the branding and the update center URL
 * from the system properties {@value #BRANDING_PROPERTY} and {@value #UPDATE_CENTER_URL_PROPERTY}.
 */
public final class BrandingHandlerImpl {

    /**
     * The system property that names the branding.
     */
    public static final String BRANDING_PROPERTY = "dorvavik.branding";

    /**
     * The system property that holds the update center URL.
     */
    public static final String UPDATE_CENTER_URL_PROPERTY = "dorvavik.updatecenter.url";

    private static final BrandingHandlerImpl DEFAULT = new BrandingHandlerImpl();

    /**
     * Created once with the singleton and holding no state, so every caller shares the same
     * reader.
     */
    private final IBrandingModuleHandler brandingModuleHandler = new SettingsBrandingModuleHandler();

    private BrandingHandlerImpl() {
    }

    /**
     * @return The branding handler
     */
    public static BrandingHandlerImpl getDefault() {
        return DEFAULT;
    }

    /**
     * @return The branding module handler
     */
    public IBrandingModuleHandler getBrandingModuleHandler() {
        return brandingModuleHandler;
    }

    private static final class SettingsBrandingModuleHandler implements IBrandingModuleHandler {

        @Override
        public Branding getBrandingName() {
            String name = System.getProperty(BRANDING_PROPERTY);
            // The match is exact and case-sensitive against the constant names. A missing property
            // is null and matches none, as does a value such as "we", so both give null.
            for (Branding branding : Branding.values()) {
                if (branding.name().equals(name)) {
                    return branding;
                }
            }
            return null;
        }

        @Override
        public String getUpdateCenterURL() {
            // A missing property gives the empty string rather than null, so callers can test the
            // result without a null check.
            return System.getProperty(UPDATE_CENTER_URL_PROPERTY, "");
        }
    }
}
