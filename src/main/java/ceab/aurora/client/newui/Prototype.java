package ceab.aurora.client.newui;

/**
 * Прототип для создания копий объекта. Аналог Object.clone(), который является protected методом,
 * т.е. не доступен извне.
 */
public interface Prototype {
    /**
     * Returns a copy of this object. Unlike clone(), this method is public.
     */
    Prototype copy();
}
