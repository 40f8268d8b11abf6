import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program once, answers its modal dialogs from a second thread as a user
 * would, and opens the Format windows from their menu items.
 */
class Ui {

  /** One action on a showing dialog; true once it has acted. */
  interface Step { boolean on(Container dialog); }

  static List<String> failures = new ArrayList<>();

  /** Starts the program as Plot.main does, once, and clears the data and parameters. */
  static void fresh() throws Exception {
    if (MainWindow.f == null) edt(() -> Plot.main(null));
    edt(() -> {
      PlotData.initialize();
      PlotData.getRange();
      MainWindow.setScaleItem();
      MainWindow.turnOnMenu();
      // Closes windows left by earlier tests, keeping only the main frame.
      for (Window w : Window.getWindows())
        if (w != MainWindow.f) w.dispose();
    });
  }

  /** Runs on the event thread; a dialog nobody answers is closed and fails the test. */
  static void edt(Runnable r) throws Exception {
    // Running directly on the event thread avoids waiting on a task queued behind itself.
    if (SwingUtilities.isEventDispatchThread()) {
      r.run();
      return;
    }
    // Uses a FutureTask with invokeLater instead of invokeAndWait, so the wait can time out while
    // the action blocks in a modal dialog.
    FutureTask<Void> task = new FutureTask<>(r, null);
    SwingUtilities.invokeLater(task);
    try {
      task.get(30, TimeUnit.SECONDS);
    } catch (TimeoutException e) {
      String[] text = {""};
      SwingUtilities.invokeAndWait(() -> {
        for (Window w : Window.getWindows())
          if (w instanceof Dialog && w.isShowing()) {
            JLabel l = find((Container) w, JLabel.class, "");
            text[0] += l == null ? "" : l.getText();
            w.dispose();
          }
      });
      // Waits again because disposing the dialog lets the blocked modal call return, so the action
      // ends before the test fails.
      task.get(30, TimeUnit.SECONDS);
      throw new AssertionError("dialog left open: " + text[0]);
    } catch (ExecutionException e) {
      if (e.getCause() instanceof Error) throw (Error) e.getCause();
      throw (Exception) e.getCause();
    }
  }

  /** Clicks a menu item while the steps answer the dialogs it opens; fails on a step not taken. */
  static void click(JMenuItem item, Step... steps) throws Exception {
    run(item::doClick, steps);
  }

  static void run(Runnable action, Step... steps) throws Exception {
    failures.clear();
    // The player starts first because edt(action) does not return until its modal dialogs close.
    Thread player = new Thread(() -> play(steps));
    player.start();
    edt(action);
    player.join(20000);
    if (!failures.isEmpty()) throw new AssertionError("dialog steps not taken: " + failures);
  }

  static void play(Step... steps) {
    for (Step step : steps) {
      boolean[] done = {false};
      long end = System.currentTimeMillis() + 10000;
      while (!done[0] && System.currentTimeMillis() < end) {
        try {
          Thread.sleep(50);
          // Modal dialogs pump events in a nested loop, so this queued check runs while the action
          // is still blocked.
          edt(() -> {
            for (Window w : Window.getWindows())
              if (!done[0] && w instanceof Dialog && w.isShowing()) done[0] = step.on((Container) w);
          });
        } catch (Exception e) {
          failures.add(e.toString());
          return;
        }
      }
      if (!done[0]) {
        failures.add(step.toString());
        // closing what is left lets the modal call return
        SwingUtilities.invokeLater(() -> {
          for (Window w : Window.getWindows()) if (w instanceof Dialog) w.dispose();
        });
        return;
      }
    }
  }

  static Step press(String text) {
    return d -> {
      AbstractButton b = find(d, AbstractButton.class, text);
      if (b != null) b.doClick();
      // Returning false keeps the player polling every 50 ms for up to 10 s until the button
      // appears.
      return b != null;
    };
  }

  static Step tick(String text, boolean on) {
    return d -> {
      JToggleButton b = find(d, JToggleButton.class, text);
      // setSelected changes the state without a click, so action listeners do not run.
      if (b != null) b.setSelected(on);
      return b != null;
    };
  }

  /** Waits for a message that contains the text. */
  static Step see(String text) {
    return d -> find(d, JLabel.class, text) != null;
  }

  static Step file(File file) {
    return d -> {
      JFileChooser c = find(d, JFileChooser.class, null);
      if (c != null) {
        c.setSelectedFile(file);
        c.approveSelection();
      }
      return c != null;
    };
  }

  @SuppressWarnings("unchecked")
  static <T extends Component> T find(Container c, Class<T> kind, String text) {
    for (Component k : c.getComponents()) {
      // Depth-first; returns the first showing match. Buttons need exact text, labels only contain
      // it. A null text matches any component of the kind, and "" matches any label.
      if (kind.isInstance(k) && k.isShowing() && (text == null
          || (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
          || (k instanceof JLabel && String.valueOf(((JLabel) k).getText()).contains(text))))
        return (T) k;
      if (k instanceof Container) {
        T t = find((Container) k, kind, text);
        if (t != null) return t;
      }
    }
    return null;
  }

  /** Clicks a Format menu item and returns the window it opened. */
  static <T extends BaseWindow> T open(JMenuItem item) throws Exception {
    edt(item::doClick);
    return showing();
  }

  /** The Format window now showing, found through its Done button's listener. */
  @SuppressWarnings("unchecked")
  static <T extends BaseWindow> T showing() throws Exception {
    Object[] w = {null};
    edt(() -> {
      for (Frame f : Frame.getFrames())
        if (f != MainWindow.f && f.isShowing() && f instanceof JFrame) {
          JButton done = find(f, JButton.class, "Done");
          // Relies on the window being the first listener of its Done button. Yields null if no
          // such window is showing.
          if (done != null) w[0] = done.getActionListeners()[0];
        }
    });
    return (T) w[0];
  }

  /** Lays the plot out as a paint does, on a scratch image, and returns it. */
  static MakePlot layout() throws Exception {
    MakePlot plot = new MakePlot();
    edt(() -> plot.create(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics(), false));
    return plot;
  }

  static File temp(String text) throws Exception {
    File f = File.createTempFile("plot", ".txt");
    f.deleteOnExit();
    Files.writeString(f.toPath(), text);
    return f;
  }

  /** Reads a file as doImport does, in its two passes. */
  static void load(String text, boolean data, boolean param) throws Exception {
    run(() -> {
      PlotData.readtocount(MainWindow.f, new BufferedReader(new StringReader(text)), data, param);
      // Each pass gets its own reader, since the first one consumes the text.
      PlotData.read(MainWindow.f, new BufferedReader(new StringReader(text)), data, param, true);
    }, data ? new Step[] {press("OK")} : new Step[0]);
  }
}
