/*
 * An abstract subclass of BaseXmlHandler that adds no members; concrete handlers extend it to get
 * the base behaviour.
 */
package unnamed;

public abstract class XmlResultHandler extends BaseXmlHandler {
}
