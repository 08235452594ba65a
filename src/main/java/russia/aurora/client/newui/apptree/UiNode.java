/*
 * Contract for nodes of the UI tree. Each node knows its parent and its name, exposes its children
 * through a map, and Form and App nodes accept new children through addChildNode.
 */
package russia.aurora.client.newui.apptree;

import java.util.Map;

public interface UiNode {
    /**
     * Исключение не бросаем - возвращаем null, если у узла нет родителя.
     */
    UiNode getParentNode();

    String getNodeName();

    Map getChildrens();

    /**
     * When this is false, AppTreeHelper never reads this node's children map.
     */
    boolean isNode();


    interface Widget extends UiNode {
    }

    interface Form extends UiNode {
        void addChildNode(UiNode node);

        void removeLeafNodeForm() throws Exception;

        void destroy() throws Exception;

        void createUi() throws Exception;

        boolean askWhenClosing() throws Exception;
    }

    interface App extends UiNode {
        void addChildNode(UiNode node);
    }
}
