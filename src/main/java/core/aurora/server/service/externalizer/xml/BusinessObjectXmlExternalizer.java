/*
 * Converts BusinessObject instances to XML and rebuilds them from it. Writing walks a
 * DesDescriptor's entries. Plain values become self-closing attr elements holding a name, a
 * filtered value and, for non-String objects, a cn class name. Complex entries recurse into nested
 * elements described by a sub-descriptor. Reading parses a DOM and creates the class named by the
 * root's cn through its OID constructor, then handles each child element by tag name: it sets an
 * attribute, nests an object or adds an item. Top-level writes use the descriptor field, so
 * setDescriptor must be called before writing.
 */
package core.aurora.server.service.externalizer.xml;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.Item;
import core.aurora.server.service.externalizer.DesDescriptor;
import core.aurora.server.service.externalizer.DesDescriptorEntry;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.ObjectUtil;
import core.aurora.service.Util;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BusinessObjectXmlExternalizer implements XmlExternalizer {
  public static final String ENCODING = "UTF-8";

  /**
   * Only the written element names use this value; reading matches the literal names obj, attr and
   * item.
   */
  private String tagName = "obj";
  protected DesDescriptor descriptor = null;
  /**
   * Appended after the opening tag and after every attr element.
   */
  protected String delimiter = "\r\n";

  public void write(OutputStream out, Object o) throws Exception {
    write(out, o, null, null);
  }

  /**
   * A null attributeName means a top-level write. Otherwise this is a nested call from
   * writeInnerXml: a name attribute is added and the child's sub-descriptor is looked up.
   */
  public void write(OutputStream out, Object o, String attributeName, DesDescriptor descriptor) throws Exception {
    if (o == null)
      return;
    String nameAttr = "";
    if (!(o instanceof BusinessObject)) {
      throwWrongTypeException("BusinessObject");
    }

    if (attributeName != null) {
      // The parameter shadows the field, so a nested object is resolved through its parent's
      // descriptor.
      if (descriptor != null)
        descriptor = descriptor.getDescriptor(attributeName);
      else
        descriptor = getDescriptor().getDescriptor(attributeName);
      nameAttr = " name=\"" + attributeName + "\" ";
    } else {
      descriptor = getDescriptor();
    }
    BusinessObject bo = (BusinessObject) o;
    // The v attribute records the descriptor version; getObject never reads it.
    String openTag = "<" + getTagName() + nameAttr + " cn=\"" + o.getClass().getName() + "\" v=\"" + descriptor.getVersion() + "\">" + delimiter;
    out.write(openTag.getBytes(ENCODING));
    writeInnerXml(out, bo, descriptor);
    out.write(("</" + getTagName() + ">").getBytes(ENCODING));
  }

  protected void writeInnerXml(OutputStream out, BusinessObject bo, DesDescriptor descriptor) throws Exception {
    String value;
    Object attr;
    // Attributes are collected here and written only after the loop, so nested obj elements
    // emitted by recursion come before this object's attr elements.
    String attributes = "";
    int e_count = descriptor.size();
    for (int i = 0; i < e_count; i++) {
      DesDescriptorEntry e = descriptor.getEntry(i);
      if (e.isObject()) {
        if (e.isSimpleObject()) {
          attr = bo.getAttribute(e.getAttributeName());
          if (attr == null)
            continue;
          String cn = "";
          // Strings get no cn, so the reader stores them back as raw strings.
          if (!(attr instanceof String))
            cn = attr.getClass().getName();
          value = Util.filterTags(attr.toString());
          attributes += getXmlAttribute(e.getName(), value, cn);
        } else {
          attr = bo.getAttribute(e.getAttributeName());
          // For a null value, write returns at once and nothing is emitted.
          write(out, attr, e.getAttributeName(), descriptor);
        }
      } else {
        attr = bo.getAttribute(e.getAttributeName());
        if (attr == null)
          continue;
        // Non-object entries carry no cn and are read back as String, whatever their original
        // type.
        value = String.valueOf(attr);
        value = Util.filterTags(value);
        attributes += getXmlAttribute(e.getName(), value, "");
      }
    }
    out.write(attributes.getBytes(ENCODING));
  }


  public Object read(InputStream in) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // reject DOCTYPE declarations so external entities cannot be resolved
    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    DocumentBuilder builder = factory.newDocumentBuilder();
    Document xmlDoc = builder.parse(in);
    Element bo = xmlDoc.getDocumentElement();
    return getObject(bo);
  }

  public Object getObject(Element obj) throws Exception {
    String boClassname = obj.getAttribute("cn");

    // Passing false defers class initialization; the BusinessObject check runs before any
    // constructor is invoked.
    Class boClass = Class.forName(boClassname, false, BusinessObjectXmlExternalizer.class.getClassLoader());
    if (!BusinessObject.class.isAssignableFrom(boClass)) {
      throwWrongTypeException("BusinessObject");
    }
    Class[] parameterTypes = new Class[]{OID.class};
    Constructor constructor = boClass.getConstructor(parameterTypes);
    // Every object rebuilt from XML gets an OID wrapping -1, and the class must declare a public
    // OID constructor.
    Object[] initargs = new Object[]{new OID(Integer.valueOf(-1))};
    BusinessObject sbo = (BusinessObject) constructor.newInstance(initargs);
    NodeList children = obj.getChildNodes();
    int length = children.getLength();
    for (int i = 0; i < length; i++) {
      Node node = children.item(i);
      if (node instanceof Element) {
        Element tag = (Element) node;
        processXmlTag(tag, sbo);
      }
    }
    return sbo;
  }

  protected void processXmlTag(Element tag, BusinessObject sbo) throws Exception {
    String attrName = null;
    String className = null;
    try {
      attrName = tag.getAttribute("name");
      if (tag.getTagName().equals("attr")) {
        Object value;
        if (tag.hasAttribute("cn")) {
          className = tag.getAttribute("cn");
          Class cAttr = Class.forName(className, false, BusinessObjectXmlExternalizer.class.getClassLoader());
          // A public getter named "get" + attrName must exist, and its return type limits which cn
          // is accepted. Primitives are compared through their wrapper, so an int getter accepts
          // cn java.lang.Integer, and value "42" then becomes new Integer("42") through the String
          // constructor.
          Class cType = sbo.getClass().getMethod("get" + attrName).getReturnType();
          if (!(cType.isPrimitive() ? ObjectUtil.getClassWrapper(cType) : cType).isAssignableFrom(cAttr)) {
            throwWrongTypeException(cType.getName());
          }
          Constructor constructor = cAttr.getConstructor(new Class[]{String.class});
          value = constructor.newInstance(new Object[]{tag.getAttribute("value")});
        } else {
          // Without cn the value stays a String.
          value = tag.getAttribute("value");
        }
        sbo.setAttribute(attrName, value);
      } else if (tag.getTagName().equals("obj")) {
        sbo.setAttribute(attrName, getObject(tag));
      } else if (tag.getTagName().equals("item")) {
        // An item child is only allowed in a BulkBusinessObject and is built recursively by
        // getObject.
        if (!(sbo instanceof BulkBusinessObject)) {
          throw new Exception("XML tag and type of BusinessObject mismath: " + sbo.getClass().getName() + "<=>item");
        }
        ((BulkBusinessObject) sbo).addItem((Item) getObject(tag));
      } else {
        throw new Exception("XML tag and BusinessObject mismatch: " + sbo.getClass().getName() + "<=>" + tag.getTagName());
      }

    } catch (Exception ex) {
      // Every failure, including those from nested getObject calls, is rethrown as
      // AuErrorException with the object class, attribute name, raw value and any attribute class.
      // A nested failure is wrapped again at each enclosing level.
      String message = "Error during XML processing. \u041ebject class: " + sbo.getClass().getName() + ". ";
      message += "Attribute name=(" + attrName +"), value=(" + tag.getAttribute("value") + ")";
      if (className != null)
        message += ". Attribute class: " + className + ".";
      throw new AuErrorException(message, ex);
    }
  }

  protected DesDescriptor getDescriptor() {
    return descriptor;
  }

  public void setDescriptor(DesDescriptor descriptor) {
    this.descriptor = descriptor;
  }

  public String getXmlAttribute(String name, String value, String cn) {
    String cnAttr = "";
    // An empty cn leaves out the cn attribute.
    if (!cn.equals(""))
      cnAttr = "cn=\"" + cn + "\"";
    // Name and value are inserted as given; writeInnerXml passes values through Util.filterTags
    // first.
    return "<attr name=\"" + name + "\" value=\"" + value + "\" " + cnAttr + "/>" + delimiter;
  }

  protected void throwWrongTypeException(String boType) throws Exception {
    throw new Exception("Wrong type of object to be externalized. Must be " + boType + ".");
  }

  public String getTagName() {
    return tagName;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }
}
