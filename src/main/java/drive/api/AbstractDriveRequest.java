/*
 * Bases Drive requests on the parent request type. The constructor turns the content object into
 * an I5.a_2 body built with the client's JSON factory and also keeps the raw object for
 * getJsonContent. Setters return this request for chaining, and queue passes
 * GoogleJsonErrorContainer as the error type. newExceptionOnError turns a failed response into a
 * D5.a_2 whose message is the response summary plus any error detail found in the body.
 */
package drive.api;

import G5.l;
import G5.m;
import G5.q_2;

import J5.h_2;

import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonErrorContainer;
import com.google.api.client.util.B_2;
import com.google.api.services.drive.Drive;

import app.ui.compose4.v0_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.regex.Pattern;

public abstract class AbstractDriveRequest extends com.google.api.client.googleapis.services.d_2 {

  private final Object jsonContent;

  public AbstractDriveRequest(
      Drive abstractGoogleClient,
      String requestMethod,
      String uriTemplate,
      Object content,
      Class responseClass) {
    super(
        abstractGoogleClient,
        requestMethod,
        uriTemplate,
        createHttpContent(abstractGoogleClient, content),
        responseClass);
    this.jsonContent = content;
  }

  private static I5.a_2 createHttpContent(Drive client, Object content) {
    // A null content gives a null body, so requests without content send none.
    I5.a_2 httpContent = content == null ? null : new I5.a_2(client.getJsonFactory(), content);
    if (httpContent != null) {
      // Wrap the content under "data" only when the parser has wrapper keys.
      httpContent.e = !Collections.unmodifiableSet(client.getObjectParser().b).isEmpty() ? "data" : null;
    }
    return httpContent;
  }
  @Override
  public AbstractDriveClient getAbstractGoogleClient() {
    return (AbstractDriveClient) super.getAbstractGoogleClient();
  }

  public Object getJsonContent() {
    return jsonContent;
  }

  public final void queue(A5.b_2 batch, B5.a_2 callback) {
    queue(batch, GoogleJsonErrorContainer.class, callback);
  }

  public AbstractDriveRequest setParameter(String name, Object value) {
    super.set_2(name, value);
    return this;
  }

  @Override
  public AbstractDriveRequest setDisableGZipContent(boolean disableGZipContent) {
    super.setDisableGZipContent(disableGZipContent);
    return this;
  }

  @Override
  public AbstractDriveRequest setRequestHeaders(l headers) {
    super.setRequestHeaders(headers);
    return this;
  }

  @Override
  public D5.a_2 newExceptionOnError(q_2 response) {
    J5.b_2 jsonFactory = getAbstractGoogleClient().getJsonFactory();
    int ignoredCode = D5.a_2.b;

    int statusCode = response.f;

    l headers = response.h.c;
    // getClass on headers and jsonFactory throws NullPointerException if either is null, before
    // any body is read.
    v0_2.w(statusCode >= 0);
    headers.getClass();
    jsonFactory.getClass();

    GoogleJsonError details = null;
    String detailString = null;
    try {
      // Only a failed response with JSON content is parsed for an "error" entry.
      boolean parseAsJson = false;
      if (!S5.b_2.M(response.f)) {
        String contentType = response.c;
        Pattern ignoredPattern = m.e;
        if (contentType != null) {
          // The response's content type and the fixed JSON type are parsed, and their a and b
          // parts are compared case-insensitively. A response with no content type or no body
          // stream is read as text instead.
          m jsonType = new m("application/json; charset=UTF-8");
          m responseType = new m(contentType);
          parseAsJson = jsonType.a.equalsIgnoreCase(responseType.a)
              && jsonType.b.equalsIgnoreCase(responseType.b)
              && response.b() != null;
        }
      }
      if (parseAsJson) {
        K5.d_2 parser = null;
        try {
          InputStream content = response.b();
          K5.b_2 gsonFactory = (K5.b_2) jsonFactory;
          InputStreamReader reader = new InputStreamReader(content, StandardCharsets.UTF_8);
          parser = new K5.d_2(gsonFactory, new W6.a_2(reader));
          h_2 currentToken = parser.f;
          // The first token is read when none is current; when it is still null, no detail is
          // taken.
          if ((currentToken == null ? parser.d() : currentToken) != null) {
            parser.m(Collections.singleton("error"));
            h_2 token = parser.f;
            // A string under "error" is used as is, and an object is parsed into GoogleJsonError
            // and pretty-printed. Any other token leaves the detail null.
            if (token == h_2.VALUE_STRING) {
              detailString = parser.g;
            } else if (token == h_2.START_OBJECT) {
              details = (GoogleJsonError) parser.j(GoogleJsonError.class);
              detailString = details.toPrettyString();
            }
          }
        } catch (IOException e) {
          // Read failures are printed and swallowed, so an exception is still returned with
          // whatever detail was found.
          e.printStackTrace();
        } finally {
          // Without a parser the response is released; a parsed error object keeps the parser open.
          if (parser == null) {
            response.d();
          } else if (details == null) {
            parser.close();
          }
        }
      } else {
        InputStream content = response.b();
        if (content == null) {
          // An empty detail is not appended below, so a response without a body yields only the
          // summary.
          detailString = "";
        } else {
          ByteArrayOutputStream output = new ByteArrayOutputStream();
          // The body is written to a buffer and decoded with the charset that response.c()
          // reports.
          V7.c_2.e(content, output, true);
          detailString = output.toString(response.c().name());
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    StringBuilder message = C5.b_2.a(response);
    int ignoredValue = N5.h_2.a;
    // Detail goes after the B_2.a separator only when it is non-empty, so a null or empty detail
    // leaves the message as the summary alone.
    if (detailString != null && !detailString.isEmpty()) {
      message.append(B_2.a);
      message.append(detailString);
    }
    return new D5.a_2(message.toString());
  }


}
