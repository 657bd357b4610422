/*
 * Declares how the tool reports its branding, as one of a fixed set of enum values, and the
 * address of its update center's updates.xml.
 */
package org.dorvavik.core.branding.handler.api;

/**
 * Tells the branding of the running tool.
 */
public interface IBrandingModuleHandler {

    /**
     * The brandings of the tool.
     */
    enum Branding {
        WE
    }

    /**
     * @return The branding, or null when the setting names none of {@link Branding}
     */
    Branding getBrandingName();

    /**
     * @return The URL of the update center's updates.xml
     */
    String getUpdateCenterURL();
}
