/*
 * Wraps a parsed JWS header, JWT payload, signature bytes and signed-content bytes, passing all
 * four unchanged to SignedTokenBase.
 */
package app.token2;

import com.google.api.client.json.webtoken.JsonWebSignature.Header;
import com.google.api.client.json.webtoken.JsonWebToken.Payload;
import app.token.SignedTokenBase;

public final class SignedJwt extends SignedTokenBase {
  public SignedJwt(Header header, Payload payload, byte[] signatureBytes, byte[] signedContentBytes) {
    super(header, payload, signatureBytes, signedContentBytes);
  }
}
