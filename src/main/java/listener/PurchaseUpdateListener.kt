package listener

/** Marks the screen that takes Play Billing's purchase results (MainActivity handles them itself). */
interface PurchaseUpdateListener
