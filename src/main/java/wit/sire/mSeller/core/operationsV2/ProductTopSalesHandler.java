/*
 * Turns a top-sales reply into a UiResult. A missing response or code set gives code -1, code 0 or
 * 200 marks success, and a successful communication class 2 reply carries its SalesTopReply as
 * object result.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.SalesTopReply;

public class ProductTopSalesHandler extends TaskHandler {

	@Override
	public void onResult(OperationResponse response) {
		if (response==null || response.getErrorCodes()==null){
			if (enabled) listener.onResult(new UiResult(requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)),false,(response!=null?response.getErrorMessage():null)));
			return;
		}

		// remove reports whether code 0 was present and drops it from the codes passed on to the
		// listener.
		boolean result=response.getErrorCodes().remove(0);

		result=result||response.getErrorCodes().remove(200); // remove error code 200

		if (result){
			if(response.getCommunicationClass()==2)	{
				SalesTopReply r=(SalesTopReply)response.getResponseData();

				UiResult uiResult = new UiResult(requestType, response.getErrorCodes(),result,response.getErrorMessage());
				uiResult.setObjectResult(r);
				if (enabled) listener.onResult(uiResult);
				return;
			}

			if (!enabled) return;
			listener.onResult(new UiResult(requestType, response.getErrorCodes(),result,response.getErrorMessage()));

		}else{
			if (!enabled) return;
			listener.onResult(new UiResult(requestType, response.getErrorCodes(),result,response.getErrorMessage()));
		}
	}
}
