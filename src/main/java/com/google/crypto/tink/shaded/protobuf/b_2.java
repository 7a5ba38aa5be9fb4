package com.google.crypto.tink.shaded.protobuf;

public abstract class b_2<
        MessageType extends MessageLite>
        implements Parser<MessageType> {
    /** Creates the exception reported for an uninitialized message. */
    private UninitializedMessageException d(
            MessageType message) {
        // Messages of type a_2 build their own exception; all others get a generic m1_2.
        if (message instanceof AbstractMessageLite) {
            return ((AbstractMessageLite) message).newUninitializedMessageException();
        }
        return new UninitializedMessageException(message);
    }

    /**
     * Checks that the message is initialized.
     *
     * @throws InvalidProtocolBufferException if the message is not null and not initialized.
     */
    private MessageType c(MessageType message)
            throws InvalidProtocolBufferException {
        // A null message passes through. The thrown exception carries the message through k.
        if (message != null && !message.isInitialized()) {
            throw d(message)
                    .asInvalidProtocolBufferException()
                    .setUnfinishedMessage(message);
        }
        return message;
    }

    @Override
    public MessageType parseFrom(ByteString data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return c(parsePartialFrom(data, registry));
    }

    /**
     * Parses without the initialization check, which a() adds on top.
     */
    public MessageType parsePartialFrom(
            ByteString data, ExtensionRegistryLite registry) {
        try {
            CodedInputStream input = data.newCodedInput();
            MessageLite message = (MessageLite) parsePartialFrom(input, registry);
            try {
                // If this check fails, the exception is rethrown with the parsed message attached.
                input.checkLastTagWas(0);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(message);
            }
            return (MessageType) message;
        } catch (Throwable thrown) {
            // Checked exceptions pass through undeclared, so callers see the original type and not
            // a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    private static final ExtensionRegistryLite a =
            ExtensionRegistryLite.getEmptyRegistry();

    // rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
