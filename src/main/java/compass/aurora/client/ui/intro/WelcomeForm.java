/*
 * Shows a greeting label at the top of the form and, once the application property IS.ready is
 * "true", a news list below it. prepare installs a BorderLayout with the label in the north.
 * resume relies on that layout: it rebuilds the greeting from the authorized user's type code and
 * creates the news list the first time it is needed. It then refreshes the news list on every
 * call.
 */
package compass.aurora.client.ui.intro;

import compass.aurora.business.Distributor;
import compass.aurora.business.User;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.is.NewsListForm;

import java.awt.BorderLayout;

import javax.swing.JLabel;

public class WelcomeForm extends AuForm {

	private final JLabel lWelcomeText = new JLabel("", JLabel.CENTER);
	
	/**
	 * Created lazily in resume and kept for later calls; stays null until a resume runs with
	 * IS.ready equal to "true".
	 */
	private NewsListForm newsListForm;
	public WelcomeForm(final AuPane pane) {
		super(pane);
	}
	
	public WelcomeForm(){
		super();
	}
	
	@Override
	public void prepare() throws Exception {
		getForm().setLayout(new BorderLayout());
		getForm().add(lWelcomeText, BorderLayout.NORTH);
	}
	
	@Override
	public void resume() throws Exception {
		String text;
		try {
			User user = getPane().getApplication().getObjectStorage().getAuthorizedUser();
			String fullName = user.getUserAccount().getFullName();
			// user type codes: 1 distributor, 2 staff, 3 transport company, 5 regional representative
			if (user.getUserAccount().getUserTypeCode().toInt() == 1) {
				String userName = user.getSapCode() + " " + user.getName();
				// Distributor users also see their distribution channel, read from the Distributor
				// loaded from object storage by the user's oid.
				Distributor distr = (Distributor) getPane().getApplication().getObjectStorage().get(Distributor.class.getName(), user.getOid());
				text = 
						"<html><center>Здравствуйте, <b>" + fullName + "</b>!" +
						"<br>Вы вошли в систему Дистрибьютора <b><i>" + userName + "</b></i>." +
						"<br>Ваша категория - <b>" + distr.getDistributionChannel().getName() + "</b></html>"; 
			} else if (user.getUserAccount().getUserTypeCode().toInt() == 2) {
				text = 
						"<html><center>Здравствуйте, <b>" + fullName + "</b>!" +
						"<br>Вы вошли в систему Сотрудника Компании.</html>"; 
			} else if (user.getUserAccount().getUserTypeCode().toInt() == 3) {
				String userName = user.getSapCode() + " " + user.getName();
				text = 
						"<html><center>Здравствуйте, <b>" + fullName + "</b>!" +
						"<br>Вы вошли в систему Транспортной Компании <i>" + userName + "</i>."
						+ "</html>"; 
			} else if (user.getUserAccount().getUserTypeCode().toInt() == 5) {
				text = 
						"<html><center>Здравствуйте, <b>" + fullName + "</b>!" +
						"<br>Вы вошли в систему Регионального представителя."
						+ "</html>"; 
			} else {
				text = 
						"<html><center>Здравствуйте, <b>" + fullName + "</b>!" +
						"<br>Вы вошли в систему Администрирования."
						+ "</html>"; 
			}
		} catch (Exception ex) {
			// Any failure while building the greeting, such as a failed cast or a null access,
			// replaces the whole text with the exception message.
			text = "Error: " + ex.getMessage();
		}
		lWelcomeText.setText(text);
		
		Object ready = getApplication().getProperty("IS.ready");
		// Only the String "true" enables the news list; any other value or type leaves it off.
		if (ready != null && "true".equals(ready)) {
			// The null check adds the news form to the CENTER region only once, so repeated
			// resumes do not stack components.
			if (newsListForm == null) {
				newsListForm  = new NewsListForm(getPane());
				newsListForm.prepare();
				getForm().add(newsListForm, BorderLayout.CENTER);
			}
			newsListForm.resume();
			newsListForm.switchTableFilters();
		}

	}

	@Override
	public View getMainView() throws Exception {
		// Delegates to the news list, so this needs an earlier resume that ran with IS.ready set
		// to "true".
		return newsListForm.getMainView();
	}

}
