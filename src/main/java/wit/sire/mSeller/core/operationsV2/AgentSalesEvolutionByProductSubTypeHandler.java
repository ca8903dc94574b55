/*
 * Reports the outcome of an operation to the listener as a UiResult and does nothing visible while
 * the handler is disabled. A missing response or missing code set becomes a failure tagged -1.
 * Otherwise success means code 0 or code 200 was found and removed from the codes, and a
 * successful class 2 response also carries the response data.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class AgentSalesEvolutionByProductSubTypeHandler extends TaskHandler {

  @Override
  public void onResult(OperationResponse response) {
    UiResult r;
    if (response == null || response.getErrorCodes() == null) {
      if (this.enabled){
        this.listener.onResult(new UiResult(this.requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, (response != null) ? response.getErrorMessage(): null));}
    } else {
      // The order matters because of short-circuiting: when 0 is removed, 200 is never tried and
      // stays among the codes the listener gets; when neither code is present, the codes pass
      // through unchanged as a failure.
      boolean success =  response.getErrorCodes().remove(0) || response.getErrorCodes().remove(200);
      if (success){
        // communication class 2 hands the response data back to the caller
        if (response.getCommunicationClass() == 2) {
          r = new UiResult(this.requestType, response.getErrorCodes(), success, response.getErrorMessage());
          r.setObjectResult(response.getResponseData());
          if (this.enabled){
            this.listener.onResult(r);}
        }else{
          if (this.enabled){
            this.listener.onResult(new UiResult(this.requestType, response.getErrorCodes(), success, response.getErrorMessage()));}
        }
      } else {
        if (this.enabled){
          this.listener.onResult(new UiResult(this.requestType, response.getErrorCodes(), success, response.getErrorMessage()));}
      }
    }
  }
}
