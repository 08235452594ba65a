/*
 * Renders a user's login history as one centred HTML block headed by the user's full name. Each
 * AuthRequest in an AuthRequestList becomes one line with its text form, its IP and a description
 * of its result code. The descriptions come from a fixed map filled in the constructor.
 */
package russia.aurora.client.newui.is.data;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;

import java.util.HashMap;
import java.util.Map;

import russia.aurora.business.AuthRequestList;
import russia.aurora.business.is.AuthRequest;
import russia.aurora.client.newui.data.GenericAuroraBOWrapper;
import russia.aurora.client.newui.is.data.model.LoginHistoryModel;

public class LoginHistoryBOWrapper extends GenericAuroraBOWrapper {
	/**
	 * Set through setUserFullName before conversion; if it is never set, StringBuilder appends the
	 * text null in the heading.
	 */
	private String userFullName;

	// request result code -> description
	Map<Integer, String> requestResults = new HashMap<Integer, String>();
	public LoginHistoryBOWrapper() {
		// Codes -1, -2 and -3 describe failed attempts and 0 a successful login. A code missing
		// from the map looks up null, which is printed as null.
		requestResults.put(-1, "слишком много попыток");
		requestResults.put(-2, "неверно введен пароль или логин");
		requestResults.put(-3, "учетная запись недоступна");
		requestResults.put(0, "успешный вход");
	}
	
	@Override
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
		if (bo instanceof AuthRequestList && dataModelClassName.equalsIgnoreCase(LoginHistoryModel.class.getName())) {
			LoginHistoryModel model = new LoginHistoryModel(bo.getOidAsInt());
			StringBuilder text = new StringBuilder("<html><center>Статистика посещений клиента ");
			text.append(userFullName);
			AuthRequestList authRequestList = (AuthRequestList)bo;
			for (int i = 0; i < authRequestList.size(); i++) {
				AuthRequest r = (AuthRequest)authRequestList.getBO(i);
				// Each request adds one line, for example text form, then " - ", then IP, then " -
				// ", then the wrong-login-or-password description for a result code of -2.
				text
                .append("<br/>")
                .append(r.toString())
                .append(" - ")
                .append(r.getIp())
                .append(" - ")
                .append(requestResults.get(Integer.valueOf(r.getRequestResult())));
			}

			text.append("</center></html>");
			model.setInfo(text.toString());
			return model;
		}
		return null;
	}

	public void setUserFullName(String userFullName) {
		this.userFullName = userFullName;
	}

}
