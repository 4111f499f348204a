package bratera.zalsaro.receiver;

/**
 * All behaviour is inherited from the receiver in com.zalsaro.receiver.
 */
public class MessageReceiver extends com.zalsaro.receiver.MessageReceiver{}
