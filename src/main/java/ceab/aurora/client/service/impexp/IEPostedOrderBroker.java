package ceab.aurora.client.service.impexp;

/**
 * Import/Export business object broker controller base on IEOrderBroker class
 * 
 */
public class IEPostedOrderBroker extends IEOrderBroker { 
}
