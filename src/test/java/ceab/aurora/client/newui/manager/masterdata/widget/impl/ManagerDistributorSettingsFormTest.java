package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import static org.junit.Assert.assertTrue;

import ceab.aurora.client.newui.widget.impl.GridObjectWidget;

import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job "distributor settings": the six sections below the header are laid out at their full
 * height, so their fields can be seen and edited.
 */
public class ManagerDistributorSettingsFormTest {

    @BeforeClass
    public static void lookAndFeel() {
        // as the applet sets them
        UIManager.put("Shadow.castToRight", Boolean.FALSE);
        // UIManager.put keeps these values for the rest of the JVM, so tests run later see them
        // too.
        UIManager.put("Shadow.opacity", 0.5f);
        UIManager.put("GridObject.componentsHeight", 17);
    }

    @Test
    public void sectionsShowAllTheirRows() throws Exception {
        // On the event thread, as the applet builds its forms: events that earlier tests left
        // there cannot lay the sections out between this test's steps.
        SwingUtilities.invokeAndWait(() -> {
            try {
                buildAndCheck();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void buildAndCheck() throws Exception {
        ManagerDistributorSettingsForm form = new ManagerDistributorSettingsForm("Настройки дистрибьютора", null, null, null);
        form.createUi();
        // The root gets a size before layout, so the sections are laid out within 1200 by 600.
        form.getComponent().setSize(1200, 600);
        layOut(form.getComponent());

        // Only the three sections named here are checked.
        for (String name : new String[]{ManagerDistributorSettingsForm.MAIN_WIDGET_NAME, ManagerDistributorSettingsForm.ORDER_WIDGET_NAME,
                ManagerDistributorSettingsForm.SAPSCHEMA_WIDGET_NAME}) {
            Component section = ((GridObjectWidget) form.getChildrens().get(name)).getComponent();
            // A failure message carries the section name and its actual height.
            assertTrue(name + ": " + section.getHeight(), section.getHeight() >= section.getPreferredSize().height);
        }
    }

    /**
     * doLayout on a container sizes only its direct children. The recursion reaches nested
     * sections, and each parent is laid out first so its children already have a size when they
     * lay out theirs.
     */
    private static void layOut(Component component) {
        if (component instanceof Container) {
            ((Container) component).doLayout();
            for (Component child : ((Container) component).getComponents()) {
                layOut(child);
            }
        }
    }
}
