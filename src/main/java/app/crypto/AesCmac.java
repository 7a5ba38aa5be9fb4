package app.crypto;

import java.security.GeneralSecurityException;

import z8.g_2;

/**
 * Implementation of AES-CMac.
 */
public final class AesCmac implements g_2 {

  /**
   * This mode is fixed, so whether construction can ever succeed depends only on what g() returns
   * for it.
   */
  private final static v8.b_2.b_3 ALGORITHM_MODE = v8.b_2.b_3.ALGORITHM_NOT_FIPS;

  private final z8.a_2 key;

  public AesCmac(final z8.a_2 key) throws GeneralSecurityException {
    // When g() reports false, construction fails with GeneralSecurityException and the key is
    // never stored.
    if (!ALGORITHM_MODE.g()) {
      throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
    }

    this.key = key;
  }
}
