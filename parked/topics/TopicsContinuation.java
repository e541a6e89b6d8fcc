/*
 * Carries the resume state of a suspended TopicsBridge.runBridge call. invokeSuspend stores the
 * resumed result, sets the top bit of label, and calls runBridge again with this object.
 */
package topics;

import coroutines.Continuation;

import continuations.ContinuationBase;

public final class TopicsContinuation extends ContinuationBase {

    public Object result;
    public int label;
    public final TopicsBridge owner;
    public TopicsBridge bridge;

    public TopicsContinuation(TopicsBridge owner, Continuation<? super Topics> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return TopicsBridge.runBridge(owner, null, this);
    }
}
