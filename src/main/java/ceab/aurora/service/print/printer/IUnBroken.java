package ceab.aurora.service.print.printer;

/**
 * An interface is used to identify unbroken views.
 * Unbroken view is a view which does not intersect with any page boundaries while printing 
 */
public interface IUnBroken {

}
