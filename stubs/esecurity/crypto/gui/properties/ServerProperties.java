package esecurity.crypto.gui.properties;

/**
 * Stand-in for the maker's library: keys of the server settings in the client properties.
 */
public class ServerProperties
{
    /** "true" when the configuration comes from the DSD service. */
    public static final String USE_DSD = "useDSD";
    /** Id of the DSD domain of the remote signature. */
    public static final String REMOTE_SIGNATURE_DOMAIN = "remoteSignatureDomain";
    /** First remote signature server. */
    public static final String REMOTE_SIGNATURE_SERVER_1 = "remoteSignatureServer1";
    /** Second remote signature server. */
    public static final String REMOTE_SIGNATURE_SERVER_2 = "remoteSignatureServer2";
}
