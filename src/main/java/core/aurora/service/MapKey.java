/*
 * Holds no state and keeps Object equality, so each instance equals only itself.
 */
package core.aurora.service;

import java.io.Serializable;

public final class MapKey implements Serializable
{
    private static final long serialVersionUID = -4609161574174112528L;

    public MapKey() {}
}
