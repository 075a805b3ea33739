package esecurity.dsd.core;

import java.util.Map;
import java.util.Optional;

/**
 * Stand-in for the maker's library: a configuration domain that the DSD service delivers.
 */
public class Domain
{
    /** Domain id. */
    private final String id;
    /** Values by key. */
    private final Map<String, ?> values;

    /**
     * @param id domain id
     * @param values values by key
     */
    public Domain(String id, Map<String, ?> values)
    {
        this.id = id;
        this.values = values;
    }

    /**
     * @return the id
     */
    public String getId()
    {
        return id;
    }

    /**
     * @param <T> type of the value
     * @param key key
     * @param type type of the value
     * @return the value when present and of that type, else empty
     */
    public <T> Optional<T> getValue(String key, Class<T> type)
    {
        return Optional.ofNullable(values.get(key)).filter(type::isInstance).map(type::cast);
    }
}
