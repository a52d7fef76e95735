/**
 * Builds and draws a short-lived figure of line segments that runs from an origin node out to
 * nearby target nodes, with small twigs along the way. spawn drops targets that lie too far from
 * the origin, runs grow once and queues the object on GameObject.pendingTop. grow builds one
 * SyncVector of Nodes per target, and each node's parent field is an index into its own branch
 * vector. On odd ticks update resets the targets' state and parent fields and regrows the figure,
 * sometimes moving the origin onto the first target, and removes the object during the fifth
 * regrowth. paint draws each node-to-parent segment, and in symmetric double-sided mode it shows
 * seven more segments on each frame.
 */
public final class Tree extends GameObject
{
  /**
   * grow stores the vector it is given here, so spawn's filtered list and update's removals act on
   * that same vector.
   */
  private SyncVector path = new SyncVector();

  /**
   * colors[0] draws every segment and colors[1] the offset highlight on closing segments; spawn
   * overwrites colors[1].
   */
  private int[] colors = { 0xFCFCFD, 0xAAB7FC };

  /**
   * One vector per target. A node's position in its vector is the value that parent fields refer
   * to.
   */
  private SyncVector[] branches;

  private Node origin;

  /**
   * Kept in hundredths of a second, since update divides currentTimeMillis by 10.
   */
  private long lastShift = 0L;

  private boolean symmetric = false;

  private boolean doubleSided = true;

  private int steps = 0;

  private int frame = 0;

  private int segment = 0;

  /**
   * paint stops once it has counted this many segments and then raises it by 7, so the figure
   * shows a little more on each frame.
   */
  private int limit = 7;

  public static void spawn(SyncVector nodes, Node origin, int color)
  {
    Tree tree = new Tree();
    tree.colors[1] = color;

    // A node stays only if it is within 99 horizontally and 49 vertically of origin; dx 120 is
    // dropped, and so is dx 40 with dy 60. The i-- re-checks the element that shifts into slot i.
    // Null entries are kept.
    for (int i = 0; !isAtLeast(i, nodes.size()); i++) {
      Node node;
      if ((isNotNull(node = (Node)nodes.elementAt(i))) && ((!isLessThan(GameUtil.absolute(node.x - origin.x), 100)) || (isAtLeast(GameUtil.absolute(node.y - origin.y), 50))))
      {
        nodes.removeElementAt(i--);
      }

    }

    tree.grow(nodes, origin, true);
    GameObject.pendingTop.addElement(tree);
  }

  private void grow(SyncVector targets, Node start, boolean symmetric)
  {
    if (isNonZero(targets.size()))
    {
      this.symmetric = symmetric;

      // Only the non-symmetric mode sorts. The swap keeps first equal to the element now at i, so
      // each pass leaves the smallest x at i.
      if (isZero(symmetric ? 1 : 0)) {
        // order the targets from left to right
        SyncVector list = targets;
        int size = targets.size();

        for (int i = 0; !isAtLeast(i, size - 1); i++) {
          Node first = (Node)list.elementAt(i);
          for (int k = i + 1; !isAtLeast(k, size); k++) {
            Node other = (Node)list.elementAt(k);
            if (isGreaterThan(first.x, other.x))
            {
              list.setElementAt(first, k);
              list.setElementAt(other, i);
              first = other;
            }
          }
        }
      }

      this.path = targets;
      this.origin = start;
      this.branches = new SyncVector[targets.size()];

      for (int i = 0; !isAtLeast(i, this.branches.length); i++) {
        this.branches[i] = new SyncVector();
      }

      // Only branch 0 holds start, so its walk links back to index 0; in every other branch the
      // first walked point gets parent -1.
      start.parent = ((byte)-1);
      this.branches[0].addElement(start);

      int target = -1;
      for (int grown = 0; !isAtLeast(grown, targets.size()); grown++) {
        int fromX = start.x;
        int fromY = start.y;
        // In symmetric mode each branch after the first starts at the previous target, which
        // chains the targets in list order.
        if (isNonZero(symmetric ? 1 : 0) && isNotEqual(target, -1)) {
          Node previous = (Node)targets.elementAt(target);
          fromX = previous.x;
          fromY = previous.y;
        }

        // Picks evenly among targets whose state is still -1 and marks the pick 0 so it is not
        // picked again; update resets the states before each regrow.
        if (!isNonZero(symmetric ? 1 : 0)) {
          // pick a random target that has not been reached yet
          int open = 0;
          for (int i = 0; !isAtLeast(i, targets.size()); i++) {
            if (isEqual(((Node)targets.elementAt(i)).state, -1)) {
              open++;
            }
          }

          int chosen = -1;
          if (isNonZero(open)) {
            int pick = GameUtil.randomBelow(open);
            int seen = 0;
            for (int i = 0; !isAtLeast(i, targets.size()); i++) {
              Node node = (Node)targets.elementAt(i);
              if (isEqual(node.state, -1)) {
                if (isEqual(pick, seen)) {
                  node.state = ((short)0);
                  chosen = i;
                  break;
                }
                seen++;
              }
            }
          }
          target = chosen;
        } else {
          target++;
        }

        int index = this.branches[target].size() - 1;
        Node goal = (Node)targets.elementAt(target);
        // y is negated for the angle and negated again in dy, because screen y grows downward.
        int angle = GameUtil.arcTangent(goal.x - fromX, -(goal.y - fromY));
        int stepLength = GameUtil.randomBelow(15) + 10;

        // walk towards the target with a slightly wobbling heading
        for (int step = 0; ; step++) {
          int heading = 0;
          if (isNonZero(step)) {
            // Step 0 keeps a zero offset, so the first point sits on the from point; later steps
            // wobble from angle-5 by randomBelow(10).
            heading = angle - 5 + GameUtil.randomBelow(10);
          }
          int normalized = GameUtil.normalizeAngle(heading);
          // The offset scales with step, so each point lies step*stepLength from the from point,
          // not from the point before. Shifting by 10 divides by 1024, undoing the fixed-point
          // scale of cos and sin.
          int dx = stepLength * step * GameUtil.cos(normalized) >> 10;
          int dy = -(stepLength * step * GameUtil.sin(normalized)) >> 10;
          Node point = new Node(fromX + dx, fromY + dy, index++);
          this.branches[target].addElement(point);
          // Stops within 20 of the goal: with stepLength 10 and a goal 100 away, points fall at 0,
          // 10 … 80 and the loop breaks at step 8.
          if (isAtLeast(GameUtil.distance(fromX, fromY, fromX + dx, fromY + dy), GameUtil.distance(fromX, fromY, goal.x, goal.y) - 20)) {
            break;
          }
        }
      }

      // close every branch at its target and sprout short twigs along it
      for (int i = 0; !isAtLeast(i, this.branches.length); i++) {
        int size = this.branches[i].size();
        Node end = (Node)targets.elementAt(i);
        // The target links to the last walked point, and a copy with state -1 is appended so that
        // paint highlights the closing segment.
        end.parent = ((byte)(this.branches[i].size() - 1));
        end.state = ((short)-1);
        Node tip = new Node(end.x, end.y, end.parent);
        tip.state = ((short)-1);
        this.branches[i].addElement(tip);

        // size was read before the tip was added, so twigs sprout only from walked points 1 to
        // size-1, never from the tip or from other twigs.
        for (int k = 1; !isAtLeast(k, size); k++) {
          Node base = (Node)this.branches[i].elementAt(k);
          int twigs = GameUtil.randomBelow(2);
          for (int t = 0; !isAtLeast(t, twigs); t++) {
            // Angles from 180 upward, with dy negated, point twigs into the lower half-turn, that
            // is, downward on screen.
            int twigAngle = 180 + GameUtil.randomBelow(180);
            int length = 5 + GameUtil.randomBelow(10);
            int dx = length * GameUtil.cos(GameUtil.normalizeAngle(twigAngle)) >> 10;
            int dy = -(length * GameUtil.sin(GameUtil.normalizeAngle(twigAngle))) >> 10;
            Node twig = new Node(base.x + dx, base.y + dy, k);
            twig.state = ((short)0);
            this.branches[i].addElement(twig);
          }
        }
      }
    }
  }

  @Override
  public final void update()
  {
    if (this.origin != null)
      try {
        if (isEqual(GameCanvas.tick % 2, 1))
        {
          // Setting state back to -1 reopens every target for the random pick in grow.
          this.origin.parent = ((byte)-1);
          this.origin.state = ((short)-1);

          for (int i = 0; !isAtLeast(i, this.path.size()); i++) {
            Node node;
            (node = (Node)this.path.elementAt(i)).state = ((short)-1);
            node.parent = ((byte)-1);
          }
          // The origin moves onto the first target only when more than 30 hundredths (300 ms) have
          // passed, and each move leaves one branch fewer.
          if ((isNonZero(this.symmetric ? 1 : 0)) && (isNonZero(this.doubleSided ? 1 : 0)) && (isGreaterThan(this.path.size(), 1)) && 
            (isPositive(compareLong(System.currentTimeMillis() / 10L - this.lastShift, 30L))))
          {
            this.lastShift = (System.currentTimeMillis() / 10L);
            this.origin = ((Node)this.path.elementAt(0));
            this.path.removeElementAt(0);
          }

          grow(this.path, this.origin, this.symmetric);
          // steps is checked before it is incremented, so regrows run with steps 0 to 4 and the
          // removal happens during the fifth.
          if (isGreaterThan(this.steps, 3))
          {
            this.limit = 7;
            GameObject.pendingTop.removeElement(this);
          }
          this.steps += 1;
        }
      }
      catch (Exception exception)
      {
        // A failed regrow is printed and swallowed, so paint keeps the branches as they were.
        exception.printStackTrace();
      }
    else GameObject.pendingTop.removeElement(this); 
  }

  @Override
  public final void paint(ScaledGraphics graphics)
  {
    this.segment = 0;
    this.frame += 1;
    if (isAtLeast(this.frame, 12)) {
      this.frame = 0;
    }
    if (!isNotNull(this.branches)) return;

    for (int i = 0; !isAtLeast(i, this.branches.length); i++) {
      for (int m = 0; !isAtLeast(m, this.branches[i].size()); m++) {
        Node node = (Node)this.branches[i].elementAt(m);
        // Skips the start node and any first walked point whose parent is -1.
        if (isNonNegative(node.parent) && isLessThan(node.parent, this.branches[i].size()))
        {
          Node parent = (Node)this.branches[i].elementAt(node.parent);
          // Drawing needs both ends on screen, but the segment count below counts off-screen
          // segments too.
          if ((isNonZero(GameScreen.isOnScreen(node.x, node.y) ? 1 : 0)) && (isNonZero(GameScreen.isOnScreen(parent.x, parent.y) ? 1 : 0)))
          {
            graphics.setColor(this.colors[0]);
            graphics.drawLine(node.x, node.y, parent.x, parent.y);
            if (isEqual(node.state, -1))
            {
              graphics.setColor(this.colors[1]);
              graphics.drawLine(node.x - 1, node.y, parent.x - 1, parent.y);
              if ((isNonZero(this.symmetric ? 1 : 0)) && (isNonZero(this.doubleSided ? 1 : 0)))
              {
                graphics.drawLine(node.x + 1, node.y, parent.x + 1, parent.y);
              }
            }
          }

          if ((isNonZero(this.symmetric ? 1 : 0)) && (isNonZero(this.doubleSided ? 1 : 0)))
          {
            this.segment += 1;

            // The first frame stops after 7 counted segments, the next after 14, and so on.
            if (isAtLeast(this.segment, this.limit))
            {
              this.limit += 7;

              return;
            }
          }
        }
      }
    }
  }

  private static boolean isEqual(int a, int b) { return a == b; } 
  private static boolean isAtLeast(int a, int b) { return a >= b; } 
  private static boolean isLessThan(int a, int b) { return a < b; } 
  private static boolean isGreaterThan(int a, int b) { return a > b; } 
  private static boolean isNotNull(Object a) { return a != null; } 
  private static boolean isNonZero(int a) { return a != 0; } 
  private static boolean isZero(int a) { return a == 0; } 
  private static boolean isNonNegative(int a) { return a >= 0; } 
  private static boolean isPositive(int a) { return a > 0; } 
  private static boolean isNotEqual(int a, int b) { return a != b; } 
  /**
   * Returns the sign of a minus b as -1, 0 or 1.
   */
  private static int compareLong(long a, long b) { return a < b ? -1 : a > b ? 1 : 0; }
}
