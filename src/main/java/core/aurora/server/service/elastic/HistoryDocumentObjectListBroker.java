/*
 * Concrete broker that keeps every inherited behaviour, so its select_history returns the
 * table-filtered HistoryDocumentObjectList search.
 */
package core.aurora.server.service.elastic;

import org.elasticsearch.client.transport.TransportClient;

public class HistoryDocumentObjectListBroker extends HistoryObjectBroker
{

	public HistoryDocumentObjectListBroker(TransportClient client)
	{
		super(client);
	}

}
