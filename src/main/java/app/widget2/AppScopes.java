package app.widget2;

import Ga.D_2;
import Ga.O_2;
import Ga.y0_2;
import Ja.g0_2;
import Ja.m0_2;
import app.notes.ui.NoteComposables;

public abstract class AppScopes {
  public static final m0_2 flowBuffer = Ja.q_2.b(7, null);
  /**
   * Static fields initialize in order, so placed above flowBuffer this would receive null.
   */
  public static final g0_2 flowHolder = new g0_2(AppScopes.flowBuffer);
  public static final La.d_2 appScope;

  static {
    // reading the field initializes the dispatcher holder class
    Na.e_2 unused = O_2.a;
    Ha.d_2 minusContext = La.n_2.a;
    y0_2 createJob = D_2.e();
    // Throws NullPointerException here if the context is null.
    minusContext.getClass();
    appScope = D_2.c(NoteComposables.plusContext(minusContext, createJob));
  }
}
