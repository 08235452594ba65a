/*
 * Reads a typed value from a model; Column.get wraps any exception it throws.
 */
package core.aurora.client.service.impexpnew;

public interface ObjectGetter<V, M> {

    V get(M model) throws Exception;

}
