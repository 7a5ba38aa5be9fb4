package app.crypto;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.ChunkedMac;
import com.google.crypto.tink.mac.ChunkedMacComputation;
import com.google.crypto.tink.mac.ChunkedMacVerification;
import com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl;

import java.security.GeneralSecurityException;

/**
 * Implementation of AES-CMac.
 */
public final class AesCmac implements ChunkedMac {

  /**
   * This mode is fixed, so whether construction can ever succeed depends only on what
   * isCompatible() returns for it.
   */
  private final static TinkFipsUtil.AlgorithmFipsCompatibility ALGORITHM_MODE = TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;

  private final AesCmacKey key;

  public AesCmac(final AesCmacKey key) throws GeneralSecurityException {
    // When isCompatible() reports false, construction fails with GeneralSecurityException and the
    // key is never stored.
    if (!ALGORITHM_MODE.isCompatible()) {
      throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
    }

    this.key = key;
  }

  @Override
  public ChunkedMacComputation createComputation() throws GeneralSecurityException {
    return new ChunkedAesCmacImpl(key).createComputation();
  }

  @Override
  public ChunkedMacVerification createVerification(final byte[] tag) throws GeneralSecurityException {
    return new ChunkedAesCmacImpl(key).createVerification(tag);
  }
}
