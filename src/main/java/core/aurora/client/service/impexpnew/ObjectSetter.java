/*
 * Writes a string value into a model; declares no checked exceptions.
 */
package core.aurora.client.service.impexpnew;

public interface ObjectSetter<M> {

    void set(String value, M model);

}
