package executor;

import dialog.DialogFactory;

/**
 * Receives a throwable for handling.
 */
public interface ThrowableHandler {
  /**
   * Interface fields are implicitly static and final, so all users share this one instance.
   */
  DialogFactory defaultHandler = new DialogFactory(1);

  void handle(Throwable throwable);
}
