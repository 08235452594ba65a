/*
 * Builds the HTML greeting shown to the logged-in user. For a User requested as a
 * LoggedInUserInfoModel, it picks a message by the account's user type code and inserts the full
 * name. For some types it also adds the SAP code, the name and the distribution channel, and it
 * stores the resulting HTML as the model's info.
 */
package russia.aurora.client.newui.is.data;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;

import russia.aurora.business.Distributor;
import russia.aurora.business.User;
import russia.aurora.client.newui.data.GenericAuroraBOWrapper;
import russia.aurora.client.newui.is.data.model.LoggedInUserInfoModel;

public class LoggedInUserInfoBOWrapper extends GenericAuroraBOWrapper {

	@Override
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
		if (bo instanceof User && dataModelClassName.equalsIgnoreCase(LoggedInUserInfoModel.class.getName())) {
			LoggedInUserInfoModel model = new LoggedInUserInfoModel(bo.getOidAsInt());
			String text;
			try {
				User user = (User)bo;
				String fullName = user.getUserAccount().getFullName();
				// Type code 1 greets a distributor and also names its distribution channel, 2 a
				// company employee, 3 a transport company and 5 a regional representative. Any
				// other code, such as 4, falls through to the administration message.
				if (user.getUserAccount().getUserTypeCode().toInt() == 1) {
					String userName = user.getSapCode() + " " + user.getName();
					// This cast assumes a type-1 user is a Distributor; if it is not, the
					// ClassCastException is caught below.
					Distributor distr = (Distributor)user;
					text =
						"<html><center>Здравствуйте, " +
						"<b>"+fullName+"</b>" +
						"!<br>Вы вошли в систему Дистрибьютора <b><i>" +
						userName +
						"</b></i>.<br>Ваша категория - <b>" +
						distr.getDistributionChannel().getName() +
						"</b></html>";
				}
				else if (user.getUserAccount().getUserTypeCode().toInt() == 2) {
					text =
						"<html><center>Здравствуйте, " +
						"<b>"+fullName+"</b>" +
						"!<br>Вы вошли в систему Сотрудника Компании.</html>";
				}
				else if (user.getUserAccount().getUserTypeCode().toInt() == 3) {
					String userName = user.getSapCode() + " " + user.getName();
					text =
						"<html><center>Здравствуйте, " +
						"<b>"+fullName+"</b>" +
						"!<br>Вы вошли в систему Транспортной Компании <i>" +
						userName +
						"</i>.</html>";
				}
					else if (user.getUserAccount().getUserTypeCode().toInt() == 5) {
					text =
						"<html><center>Здравствуйте, " +
						"<b>"+fullName+"</b>" +
						"!<br>Вы вошли в систему Регионального представителя.</html>";
				}
				else {
					text =
						"<html><center>Здравствуйте, " +
						"<b>"+fullName+"</b>" +
						"!<br>Вы вошли в систему Администрирования.</html>";
				}
			}
			catch(Exception ex) {
				text = "Error: "+ex.getMessage();
			}
			model.setInfo(text);
			return model;
		}
		// Returns null for any other business object or model class name.
		return null;
	}
}
