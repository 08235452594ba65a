/*
 * Header panel that shows the authorized user's vendor code and name, plus a date range, in a
 * two-column grid of bold labels. The constructor must run init before prepare, because prepare
 * reads the code and name fields that init fills from the object storage. setDateRange only
 * updates the label that prepare created, so it can be called at any time after construction.
 */
package ceab.aurora.client.ui;

import ceab.aurora.business.Vendor;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.DateUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TransportView extends JPanel
{
	String code;
	String name;
	JLabel dateRangeLabel;
	JPanel infoPane = new JPanel();
	JPanel fullerPane = new JPanel();

	public TransportView()
	{
		init();
		prepare();
	}

	protected void prepare()
	{
		setBackground(AuColor.COLOR_BACK);
		infoPane.setBackground(AuColor.COLOR_BACK);
		fullerPane.setBackground(AuColor.COLOR_BACK);

		infoPane.add(createLabel("Код компании : "));
		infoPane.add(createLabel(code));
		infoPane.add(createLabel("Компания : "));
		infoPane.add(createLabel(name));

		// The grid layout is set after four labels were added; it takes effect at layout time and
		// gives three rows of caption and value.
		infoPane.setLayout(new GridLayout(3, 2, 20, 0));

		infoPane.add(createLabel("Информация за : "));
		dateRangeLabel = createLabel("");
		infoPane.add(dateRangeLabel);

		fullerPane.setLayout(new BorderLayout());

		setLayout(new BorderLayout());
		add(infoPane, BorderLayout.WEST);
		add(fullerPane, BorderLayout.CENTER);
	}

	protected void init()
	{
		ObjectStorage storage = AuToolkit.getApplication().getObjectStorage();
		try
		{
			Vendor vendor = (Vendor) storage.getAuthorizedUser();
			name = vendor.getName();
			code = vendor.getSapCode();
		}
		catch (Exception e)
		{
			// On failure code and name stay null, and createLabel then shows each of them as "
			// null".
			LoggerContainer.registerEvent(0, this, "error Attribute");
		}
	}

	protected JLabel createLabel(String text)
	{
		JLabel res = new JLabel(" " + text);
		renderTitleLabel(res);
		return res;
	}

	protected void renderTitleLabel(JLabel label)
	{
		label.setForeground(AuColor.COLOR_FORE);
		label.setBackground(AuColor.COLOR_BACK);
		label.setFont(new Font("Arial", Font.BOLD, 12));
	}

	public void setDateRange(Date fromDate, Date toDate)
	{
		String dateRange = "";
		dateRange += DateUtil.format(fromDate, "dd.MM.yyyy");
		dateRange += " - ";
		dateRange += DateUtil.format(toDate, "dd.MM.yyyy");
		dateRangeLabel.setText(dateRange);
	}
}
