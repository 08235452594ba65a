/*
 * Shows a legend of four colored swatches, keyed to the UIManager colors MatDetNew, MatDetEdit,
 * MatDetActive and MatDetIntersect. Each swatch sits next to a caption taken from Glossary. Every
 * entry is built the same way: a small footer-colored panel holding a LegendPanel and a JLabel.
 * The four panels are then added left to right into a content panel that paints rounded corners.
 * All of this happens once, in the constructor.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.LegendPanel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ManagerMatDetControlLegendWidget extends GenericWidget {

	private JPanel legendsPanel;

	public ManagerMatDetControlLegendWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow, Side... windowEdgesSides) {
		super(title, parent, descriptor, enableShadow, null, false, windowEdgesSides);

		// MatDetNew
		JPanel matDetNewPanel = new JPanel();
		// Sub-panels and swatches all take Widget.footerColor, the same color the content panel
		// gets at the end, so entries blend into it.
		matDetNewPanel.setBackground(UIManager.getColor("Widget.footerColor"));

		// The swatch fill comes from its own state key, while Widget.headerColor and the value 3
		// are shared by all four swatches.
		LegendPanel matDetNewLegend = new LegendPanel(UIManager.getColor("MatDetNew.background"), UIManager.getColor("Widget.headerColor"), 3);
		// The fixed 32 by 32 size keeps every swatch identical regardless of caption length.
		matDetNewLegend.setPreferredSize(new Dimension(32, 32));
		matDetNewLegend.setBackground(UIManager.getColor("Widget.footerColor"));
		matDetNewPanel.add(matDetNewLegend);

		matDetNewPanel.add(new JLabel(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LEGENDMATDETNEW)));

		// MatDetEdit
		JPanel matDetEditPanel = new JPanel();
		matDetEditPanel.setBackground(UIManager.getColor("Widget.footerColor"));

		LegendPanel matDetEditLegend = new LegendPanel(UIManager.getColor("MatDetEdit.background"), UIManager.getColor("Widget.headerColor"), 3);
		matDetEditLegend.setPreferredSize(new Dimension(32, 32));
		matDetEditLegend.setBackground(UIManager.getColor("Widget.footerColor"));
		matDetEditPanel.add(matDetEditLegend);

		matDetEditPanel.add(new JLabel(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LEGENDMATDETEDIT)));

		// MatDetActive
		JPanel matDetActivePanel = new JPanel();
		matDetActivePanel.setBackground(UIManager.getColor("Widget.footerColor"));

		LegendPanel matDetActiveLegend = new LegendPanel(UIManager.getColor("MatDetActive.background"), UIManager.getColor("Widget.headerColor"), 3);
		matDetActiveLegend.setPreferredSize(new Dimension(32, 32));
		matDetActiveLegend.setBackground(UIManager.getColor("Widget.footerColor"));
		matDetActivePanel.add(matDetActiveLegend);

		matDetActivePanel.add(new JLabel(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LEGENDMATDETACTIVE)));

		// MatDetIntersect
		JPanel matDetIntersectPanel = new JPanel();
		matDetIntersectPanel.setBackground(UIManager.getColor("Widget.footerColor"));

		LegendPanel matDetIntersectLegend = new LegendPanel(UIManager.getColor("MatDetIntersect.background"), UIManager.getColor("Widget.headerColor"), 3);
		matDetIntersectLegend.setPreferredSize(new Dimension(32, 32));
		matDetIntersectLegend.setBackground(UIManager.getColor("Widget.footerColor"));
		matDetIntersectPanel.add(matDetIntersectLegend);

		matDetIntersectPanel.add(new JLabel(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LEGENDMATDETINTERSECT)));

		// panels sizes
		matDetNewPanel.setPreferredSize(new Dimension(170, 35));
		// The four panels measure 170, 240, 240 and 350 pixels wide at 35 high. FlowLayout uses
		// preferred sizes, so these widths, not caption lengths, decide each entry's room. One row
		// needs 1000 pixels plus gaps before entries wrap.
		matDetEditPanel.setPreferredSize(new Dimension(240, 35));
		matDetActivePanel.setPreferredSize(new Dimension(240, 35));
		matDetIntersectPanel.setPreferredSize(new Dimension(350, 35));

		// Content panel on widget, its design is rounded corners panel.
		contentPanel = new JPanel(new FlowLayout(FlowLayout.LEADING)) {

			// super.paintComponent is not called, so the usual rectangular fill is replaced by
			// what UiUtils.paintRoundedCorners draws in the panel's background color.
			@Override
			public void paintComponent(Graphics g) {
				UiUtils.paintRoundedCorners((Graphics2D) g, getBackground(), getWidth(), getHeight(), 4, 6);
			}

		};

		// Content to content panel
		getContentPanel().setLayout(new FlowLayout(FlowLayout.LEADING));
		// Add all legends to content Panel
		getContentPanel().add(matDetNewPanel);
		// Together with the add just above, this order sets the legend's left-to-right sequence:
		// new, edit, active, intersect.
		getContentPanel().add(matDetEditPanel);
		getContentPanel().add(matDetActivePanel);
		getContentPanel().add(matDetIntersectPanel);
		// Set content background
		getContentPanel().setBackground(UIManager.getColor("Widget.footerColor"));

	}
}
