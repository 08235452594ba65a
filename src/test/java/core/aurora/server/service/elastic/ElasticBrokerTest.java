/*
 * Covers the failure reply of ElasticBroker and how HistoryDocumentObjectBroker maps a stored
 * document. The first test registers an AuLogger that collects message events, runs a
 * select_history request, and removes the logger in finally so it does not reach other tests. The
 * second builds a GetResponse from a JSON source and checks that the start and end time fields
 * come back from makeBusinessObject as the same strings.
 */
package core.aurora.server.service.elastic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import core.aurora.business.history.HistoryDocumentObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.log.AuLogger;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.elasticsearch.action.get.GetResponse;
import org.elasticsearch.common.bytes.BytesArray;
import org.elasticsearch.index.get.GetResult;
import org.junit.Test;

public class ElasticBrokerTest {

    /** select_history with no Elasticsearch on localhost:9300: a "status failed" reply, counted as one error. */
    @Test
    public void historyWithoutElasticsearchFailsAndCountsOneError() throws Exception {
        List<String> events = new ArrayList<String>();
        AuLogger logger = new AuLogger() {
            // Only this overload records events. The Throwable overload drops them.
            public void registerEvent(int eventType, Object sender, String message, String SID, Map extraParams) {
                events.add(message);
            }

            public void registerEvent(int eventType, Object sender, Throwable t, String SID, Map extraParams) {
            }
        };
        LoggerContainer.addLoggerForced(logger);
        try {
            AuCriteria criteria = new AuCriteria();
            // The request's data is criteria naming document id "1" in the index "history".
            criteria.setCriterion("ElasticDocumentId", "1");
            criteria.setCriterion("ElasticIndexName", "history");
            Message message = new Message();
            message.setCommand(new Command("select_history", HistoryDocumentObject.class.getName()));
            message.setData(criteria);

            Message reply = new ElasticBroker().execute(message);

            assertEquals(Command.STATUS_FAILED, reply.getCommand().getAction());
            assertTrue(reply.getData() instanceof AuErrorException);
            // The broker's summary message must report a count of exactly one error.
            assertTrue(events.toString(), events.contains("DbBroker finished with 1 errors"));
        } finally {
            LoggerContainer.removeLogger(logger);
        }
    }

    @Test
    public void historyDocumentKeepsItsStartAndEndDates() throws Exception {
        String source = "{\"ENDSCN\":\"2\",\"ARCHTABLENAME\":\"ORDERS\",\"RID\":\"R1\","
                + "\"UTCSTART_TIME\":\"2026/12/1 9:0:0\",\"UTCEND_TIME\":\"2026/12/3 10:0:0\"}";
        // The arguments give the index, type and id, found set to true, the JSON bytes as the
        // source, and an empty field map.
        GetResponse response = new GetResponse(new GetResult("history", "doc", "1", 0, 1, 1, true,
                new BytesArray(source), Collections.emptyMap()));

        // The broker is built with a null connection, and only the conversion of the response is
        // exercised.
        HistoryDocumentObject document = (HistoryDocumentObject) new HistoryDocumentObjectBroker(null).makeBusinessObject(response);

        // The UTC start and end strings must come back exactly as stored.
        assertEquals("2026/12/1 9:0:0", document.getStartUTCDate());
        assertEquals("2026/12/3 10:0:0", document.getEndUTCDate());
    }
}
