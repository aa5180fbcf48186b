/*
 * Configures a Drive client builder by passing every setter to the parent and returning this
 * builder typed as AbstractDriveClientBuilder, so chained calls keep access to its own methods.
 * The constructor hands its four arguments unchanged to the parent, and getObjectParser narrows
 * the parent's parser to J5.c_2.
 */
package drive.api;

import G5.p_2;
import G5.s_2;

import com.google.api.client.googleapis.services.g_2;

public abstract class AbstractDriveClientBuilder
    extends com.google.api.client.googleapis.services.a_2 {

  /**
   * Reads the a field of the cast parser, so it throws ClassCastException if the parent holds a
   * parser of another type.
   */
  public final J5.b_2 getJsonFactory() {
    return this.getObjectParser().a;
  }

  @Override
  public AbstractDriveClientBuilder setApplicationName(String applicationName) {
    super.setApplicationName(applicationName);
    return this;
  }

  @Override
  public AbstractDriveClientBuilder setGoogleClientRequestInitializer(g_2 requestInitializer) {
    super.setGoogleClientRequestInitializer(requestInitializer);
    return this;
  }

  @Override
  public AbstractDriveClientBuilder setHttpRequestInitializer(p_2 httpRequestInitializer) {
    super.setHttpRequestInitializer(httpRequestInitializer);
    return this;
  }

  @Override
  public AbstractDriveClientBuilder setRootUrl(String rootUrl) {
    super.setRootUrl(rootUrl);
    return this;
  }

  @Override
  public AbstractDriveClientBuilder setServicePath(String servicePath) {
    super.setServicePath(servicePath);
    return this;
  }

  @Override
  public AbstractDriveClientBuilder setSuppressPatternChecks(boolean suppressPatternChecks) {
    super.setSuppressPatternChecks(suppressPatternChecks);
    return this;
  }

  @Override
  public AbstractDriveClientBuilder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
    super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    return this;
  }

  /**
   * Declared final, unlike the setters, so subclasses cannot change the parser type that
   * getJsonFactory relies on.
   */
  @Override
  public final J5.c_2 getObjectParser() {
    return (J5.c_2) super.getObjectParser();
  }

  public AbstractDriveClientBuilder(
      s_2 transport,
      String rootUrl,
      J5.c_2 jsonObjectParser,
      p_2 httpRequestInitializer) {
    super(transport, rootUrl, jsonObjectParser, httpRequestInitializer);
  }
}
