package com.google.crypto.tink.shaded.protobuf;

public abstract class b_2<
        MessageType extends r0_2>
        implements z0_2<MessageType> {
    /** Creates the exception reported for an uninitialized message. */
    private m1_2 d(
            MessageType message) {
        // Messages of type a_2 build their own exception; all others get a generic m1_2.
        if (message instanceof a_2) {
            return ((a_2) message).k();
        }
        return new m1_2(message);
    }

    /**
     * Checks that the message is initialized.
     *
     * @throws b0_2 if the message is not null and not initialized.
     */
    private MessageType c(MessageType message)
            throws b0_2 {
        // A null message passes through. The thrown exception carries the message through k.
        if (message != null && !message.c()) {
            throw d(message)
                    .a()
                    .k(message);
        }
        return message;
    }

    @Override
    public MessageType a(h_2 data, p_2 registry)
            throws b0_2 {
        return c(f(data, registry));
    }

    /**
     * Parses without the initialization check, which a() adds on top.
     */
    public MessageType f(
            h_2 data, p_2 registry) {
        try {
            i_2 input = data.u();
            r0_2 message = (r0_2) b(input, registry);
            try {
                // If this check fails, the exception is rethrown with the parsed message attached.
                input.a(0);
            } catch (b0_2 e) {
                throw e.k(message);
            }
            return (MessageType) message;
        } catch (Throwable thrown) {
            // Checked exceptions pass through undeclared, so callers see the original type and not
            // a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    private static final p_2 a =
            p_2.b();

    // rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
