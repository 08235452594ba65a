/*
 * Contract DbBroker implements: accepts request parameters and turns an input Message into a reply
 * Message.
 */
package core.aurora.server.service;

import core.aurora.service.Message;

public interface ExternalSystemBroker
{
    void setRequestParams(RequestParams rp);
    Message execute(Message input);
}
