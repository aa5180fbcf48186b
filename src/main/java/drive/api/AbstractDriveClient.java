/*
 * Narrows the parent client's object parser to J5.c_2 and exposes that parser's a field through
 * getJsonFactory.
 */
package drive.api;

import com.google.api.services.drive.Drive;

public abstract class AbstractDriveClient extends com.google.api.client.googleapis.services.b_2 {

  public final J5.b_2 getJsonFactory() {
    return this.getObjectParser().a;
  }
  @Override
  public J5.c_2 getObjectParser() {
    return (J5.c_2) super.getObjectParser();
  }

  public AbstractDriveClient(
      Drive.Builder builder) {
    super(builder);
  }
}
