/*
 * Shows a centred greeting built from the authorized user's account. When the application property
 * IS.ready equals "true", a news list is added below the greeting. prepare must run before resume,
 * since it sets the BorderLayout and places the label in the north slot. Each resume rebuilds the
 * greeting, creates the news form once, and refreshes the news form on every call.
 */
package ceab.aurora.client.ui.intro;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.User;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.is.NewsListForm;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class WelcomeForm extends AuForm {
	
	/**
	 * The label's text is replaced on every resume.
	 */
	private JLabel lWelcomeText;
	/**
	 * This stays null until a resume sees the ready flag, and it is kept afterwards so the news
	 * form is added to the layout only once.
	 */
	private NewsListForm newsListForm;

	public WelcomeForm(AuPane pane) {
		super(pane);
		lWelcomeText = new JLabel("",SwingConstants.CENTER);	
	}
	public WelcomeForm() {
		super();
		lWelcomeText = new JLabel("",SwingConstants.CENTER);	
	}
	
	@Override
	public void prepare() throws Exception {
		getForm().setLayout(new BorderLayout());
		getForm().add(lWelcomeText, BorderLayout.NORTH);
	}
	
	@Override
	public void resume()  throws Exception {
		String text;
		// Any exception while reading the user, the account or the distributor is caught, and its
		// message is shown in the label in place of the greeting.
		try {
			User user = getPane().getApplication().getObjectStorage().getAuthorizedUser();
			String fullName = user.getUserAccount().getFullName();
		
			// user type codes: 1 distributor, 2 company employee, 3 delivery company, 5 regional representative
			if (user.getUserAccount().getUserTypeCode().toInt() == 1) {
				String userName = user.getSapCode()+" "+user.getName();
				// The distributor is looked up by class name and the user's oid, and its
				// distribution channel name becomes the category shown in the greeting.
				Distributor distr = (Distributor) getPane().getApplication().getObjectStorage().get(Distributor.class.getName(), user.getOid());
				
				text = "<html><center>Здравствуйте, <b>"+fullName+"</b>!<br>Вы вошли в систему Дистрибьютора <b><i>"
						+userName+"</b></i>.<br>Ваша категория - <b>"
						+distr.getDistributionChannel().getName()+"</b></html>";
		
			} else if (user.getUserAccount().getUserTypeCode().toInt() == 2) {
		
				text = "<html><center>Здравствуйте, <b>"+fullName+"</b>!<br>Вы вошли в систему Сотрудника Компании.</html>";
		
			} else if (user.getUserAccount().getUserTypeCode().toInt() == 3) {
				String userName = user.getSapCode()+" "+user.getName();
				text = "<html><center>Здравствуйте, <b>"+fullName+"</b>!<br>Вы вошли в систему Транспортной Компании <i>"+userName+"</i>.</html>";
			} else if (user.getUserAccount().getUserTypeCode().toInt() == 5) {
		
				text = "<html><center>Здравствуйте, <b>"+fullName+"</b>!<br>Вы вошли в систему Регионального представителя.</html>";
		
			} else {
				// Any type code other than 1, 2, 3 or 5 gets the administration greeting.
				text = "<html><center>Здравствуйте, <b>"+fullName+"</b>!<br>Вы вошли в систему Администрирования.</html>";
			}
		}
		catch (Exception ex) {
			text = "Error: "+ex.getMessage();
		}
		lWelcomeText.setText(text);

		Object ready = getApplication().getProperty("IS.ready");
		// The property must equal the String "true"; a Boolean true would not match equals on a
		// String.
		if (ready != null && "true".equals(ready)) {
			
			// The news form is created, prepared and added to the centre only on the first ready
			// resume; later calls only refresh it.
			if (newsListForm == null) {
				newsListForm = new NewsListForm(getPane());
				newsListForm.prepare();
				getForm().add(newsListForm, BorderLayout.CENTER);	
			}
			newsListForm.resume();
			newsListForm.switchTableFilters();

		}
	}
	
	@Override
	public View getMainView() throws Exception {
		// This delegates to the news form, which exists only after a resume that saw the ready
		// flag.
		return newsListForm.getMainView();
	}

}
