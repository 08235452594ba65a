package outer.aurora.server.connector.queue;

import core.aurora.server.connector.queue.BusinessDocument;

/**
 * Business document types that come into the system from outside (incoming IDOCs). The
 * installation's document type set implements it; IDOCMonitoringHelper.updateFilesPaths takes
 * such a type where the IDOC number is not known.
 */
public interface IncomingBusinessDocument extends BusinessDocument {
}
