package checker;

import java.io.Serializable;

/**
 * Database statistics value of the checker, carried to the client inside
 * core.aurora.business.monitoring.DbStatsWrapperBo (so it travels in a serialized Message).
 * No code in this tree reads its contents.
 */
public class DbStats implements Serializable {
    /**
     * A fixed version keeps both sides of the serialized Message compatible while the class has no
     * fields.
     */
    private static final long serialVersionUID = 1L;
}
