/*
 * Externalizer that can also build an object from a DOM element.
 */
package core.aurora.server.service.externalizer.xml;

import core.aurora.server.service.externalizer.Externalizer;

import org.w3c.dom.Element;

public interface XmlExternalizer extends Externalizer
{
  Object getObject(Element obj)  throws Exception;
}
