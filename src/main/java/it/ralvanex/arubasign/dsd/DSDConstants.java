/*
 * Groups constant strings: one application key and two remote configuration provider identifiers.
 */
package it.ralvanex.arubasign.dsd;

/**
 *
 * DSD related constants.
 *
 */
public class DSDConstants
{
    public static final String APPLICATION_KEY = "ArubaSign";

    public static final String REMOTE_CONF_PROVIDER1 = "DSN1";

    public static final String REMOTE_CONF_PROVIDER2 = "DSN2";
}
