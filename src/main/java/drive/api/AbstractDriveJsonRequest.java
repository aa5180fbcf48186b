/*
 * Runs the parent's initialize on each request first, then hands the same request, cast to
 * AbstractDriveRequest, to the subclass hook initializeJsonRequest. A request of any other type
 * throws ClassCastException before the hook runs.
 */
package drive.api;

import com.google.api.client.googleapis.services.e_2;
import com.google.api.client.googleapis.services.f_2;

public abstract class AbstractDriveJsonRequest extends f_2 {

  @Override
  public final void initialize(com.google.api.client.googleapis.services.d_2 baseRequest) {
    super.initialize(baseRequest);
    initializeJsonRequest((AbstractDriveRequest) baseRequest);
  }

  public abstract void initializeJsonRequest(AbstractDriveRequest request);

  public AbstractDriveJsonRequest(e_2 client) {
    super(client);
  }

  public AbstractDriveJsonRequest(String requestMethodToUse, String uriTemplateToUse) {
    super(requestMethodToUse, uriTemplateToUse);
  }
}
