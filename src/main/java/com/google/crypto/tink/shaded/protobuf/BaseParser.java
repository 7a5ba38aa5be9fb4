package com.google.crypto.tink.shaded.protobuf;

public abstract class BaseParser<
        MessageType extends MessageLite>
        implements Parser<MessageType> {
    /** Creates the exception reported for an uninitialized message. */
    private UninitializedMessageException newUninitializedMessageException(
            MessageType message) {
        // Messages of type AbstractMessageLite build their own exception; all others get a generic UninitializedMessageException.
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
    private MessageType checkMessageInitialized(MessageType message)
            throws InvalidProtocolBufferException {
        // A null message passes through. The thrown exception carries the message through setUnfinishedMessage.
        if (message != null && !message.isInitialized()) {
            throw newUninitializedMessageException(message)
                    .asInvalidProtocolBufferException()
                    .setUnfinishedMessage(message);
        }
        return message;
    }

    @Override
    public MessageType parseFrom(ByteString data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return checkMessageInitialized(parsePartialFrom(data, registry));
    }

    /**
     * Parses without the initialization check, which parseFrom() adds on top.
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

    private static final ExtensionRegistryLite EMPTY_REGISTRY =
            ExtensionRegistryLite.getEmptyRegistry();

    // rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
