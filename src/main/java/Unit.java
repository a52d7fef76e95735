public final class Unit extends GameObject {
    public static AnimationSet[] frames;
    public int bank;
    public int changeCount;
    public int posX;
    public int posY;
    private int animFrame;
    public int facing = constants8[4];
    public int state;
    private int delayTicks;
    private int velocity;
    private int cooldown;
    public int homeY;
    public int width;
    public int height;
    public boolean flashing;
    public boolean flipY;
    public boolean hitUp;
    public boolean active;
    public boolean hitBack;
    public int index;
    public int depth;
    public short level;
    public boolean active2;
    private long lastTickTime = 0L;
    public World carrier;
    public boolean attached = constants8[1] != 0;
    private Unit owner;
    private World baseAnimation;
    /**
     * Stored as a byte, so the bob index is cast back to byte after each step.
     */
    private byte cell = (byte) constants8[54];
    private static int[] constants8;

    public final void render(GameGraphics graphics) {
        if (isNonZero(isBlocked() ? 1 : 0)) {
            int drawY = posY;
            if (!isNotEqual(index, constants8[147]) || !isNotEqual(index, constants8[148])
                    || !isNotEqual(index, constants8[149]) || isEqual(index, constants8[150])) {
                // Only the four listed indices advance cell, wrapping to constants8[1] once it
                // passes the last index of World.bobOffsets. Other units keep their initial cell.
                cell += constants8[4];
                if (isGreater(cell, World.bobOffsets.length - constants8[4])) {
                    cell = (byte) constants8[1];
                }
            }
            // A negative cell means no bob offset is applied, so World.bobOffsets is only indexed
            // with a non-negative value.
            if (isNonNegative(cell)) {
                drawY += World.bobOffsets[cell];
            }
            // width and height are taken from the first frame only while they are still zero, so
            // later frames never resize the unit. active2 units are forced to constants8[41] on
            // every render.
            AnimationSet animationSet = frames[index];
            if (isZero(active2 ? 1 : 0)) {
                if (isZero(width)) {
                    width = GameGraphics.getImageWidth(animationSet.frames[constants8[1]]);
                }
                if (isZero(height)) {
                    height = GameGraphics.getImageHeight(animationSet.frames[constants8[1]]);
                }
            } else {
                width = height = constants8[41];
            }

            // Drawn before the body so it lies underneath it. dispatchPrimary after the body draws
            // on top.
            dispatchSecondary(graphics, posX, drawY);
            // A failure while drawing the body is printed and swallowed, so the bar, label and
            // effects below still render.
            try {
                int transform;
                if (isPositive(facing)) {
                    transform = constants8[1];
                } else {
                    transform = constants8[5];
                }

                // This index is never mirrored, whatever its facing.
                if (isEqual(index, constants8[151])) {
                    transform = constants8[1];
                }

                // The timed path is taken only for index constants8[63] or constants8[64] while
                // state equals constants8[4], the state reset() sets for a unit without a carrier.
                // Every other case uses the composite or plain frame.
                if (isNotEqual(index, constants8[63]) && !isEqual(index, constants8[64])
                        || !isEqual(state, constants8[4])) {
                    if (isNonZero(active2 ? 1 : 0)) {
                        if (isNotNull(getState().events)) {
                            // animFrame must be a valid index into events. indices and texCoords
                            // must be at least as long as vertices, which bounds the loop.
                            CompositeFrame compositeFrame = getState().events[animFrame];

                            for (int part = constants8[1]; !isGreaterOrEqual(part, compositeFrame.vertices.length); ++part) {
                                AnimationSet currentSet = getState();
                                short regionIndex = compositeFrame.indices[part];
                                ImageRegion region = currentSet.parts[regionIndex];
                                if (isPositive(facing)) {
                                    graphics.drawRegion(getState().frames[constants8[1]], region.x, region.y,
                                            region.width, region.height, constants8[1],
                                            posX + compositeFrame.vertices[part],
                                            drawY + compositeFrame.texCoords[part] - constants8[4], constants8[21]);
                                } else {
                                    // Mirrored parts subtract the vertex offset from posX instead
                                    // of adding it.
                                    graphics.drawRegion(getState().frames[constants8[1]], region.x, region.y,
                                            region.width, region.height, constants8[5],
                                            posX - compositeFrame.vertices[part],
                                            drawY + compositeFrame.texCoords[part] - constants8[4], constants8[25]);
                                }
                            }
                        }
                    } else {
                        graphics.drawRegion(animationSet.frames[animFrame], constants8[1], constants8[1],
                                GameGraphics.getImageWidth(animationSet.frames[animFrame]),
                                GameGraphics.getImageHeight(animationSet.frames[animFrame]), transform, posX, drawY,
                                GraphicsConstants.acceptState);
                    }
                } else {
                    // Drawn height depends on the time since reset()
                    long now;
                    // With lastTickTime from reset(), elapsed 0–399 ms draws the full frame,
                    // 400–799 ms a height scaled by constants8[3]/constants8[6], and 800–1199 ms
                    // the height divided by constants8[3]. From 1200 ms on, no body is drawn, but
                    // the effects below still are. Before the first reset() lastTickTime is 0, so
                    // the elapsed time is huge and only the effects show.
                    if (isNegative(compareLongs((now = System.currentTimeMillis()) - lastTickTime, 400L))) {
                        graphics.drawRegion(animationSet.frames[animFrame], constants8[1], constants8[1],
                                GameGraphics.getImageWidth(animationSet.frames[animFrame]),
                                GameGraphics.getImageHeight(animationSet.frames[animFrame]), transform, posX, drawY,
                                GraphicsConstants.acceptState);
                    } else if (isNegative(compareLongs(now - lastTickTime, 800L))) {
                        graphics.drawRegion(animationSet.frames[animFrame], constants8[1], constants8[1],
                                GameGraphics.getImageWidth(animationSet.frames[animFrame]),
                                constants8[3] * GameGraphics.getImageHeight(animationSet.frames[animFrame]) / constants8[6],
                                transform, posX, drawY, GraphicsConstants.acceptState);
                    } else if (isNegative(compareLongs(now - lastTickTime, 1200L))) {
                        graphics.drawRegion(animationSet.frames[animFrame], constants8[1], constants8[1],
                                GameGraphics.getImageWidth(animationSet.frames[animFrame]),
                                GameGraphics.getImageHeight(animationSet.frames[animFrame]) / constants8[3], transform,
                                posX, drawY, GraphicsConstants.acceptState);
                    }

                    // The tick residue picks one of three effects. Residues from constants8[7] up
                    // to constants8[8] - 1 draw none of them.
                    if (isLess(GameClock.tick % constants8[8], constants8[5])) {
                        EffectRenderer.draw(graphics, constants8[152], posX, drawY, constants8[1],
                                GraphicsConstants.acceptState);
                    } else if (isLess(GameClock.tick % constants8[8], constants8[2])) {
                        EffectRenderer.draw(graphics, constants8[153], posX, drawY, constants8[1],
                                GraphicsConstants.acceptState);
                    } else if (isLess(GameClock.tick % constants8[8], constants8[7])) {
                        EffectRenderer.draw(graphics, constants8[154], posX, drawY, constants8[1],
                                GraphicsConstants.acceptState);
                    }
                }

                dispatchPrimary(graphics, posX, drawY);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Health bar and level badge above the selected unit
            int barY = drawY;
            // The bar and badge appear only for the selected unit, and not while it is in state
            // constants8[4]. Other units fall through to the label-only branches below.
            if (isNotNull(World.getInstance().selectedUnit)
                    && isNonZero(World.getInstance().selectedUnit.equals(this) ? 1 : 0)
                    && isNotEqual(state, constants8[4])) {
                // In this branch active2 is true, so the level test below always passes. The bar
                // therefore always gets height constants8[7] and the extra width.
                if (isNonZero(active2 ? 1 : 0)) {
                    int maxValue = changeCount;
                    if (isLess(changeCount, bank)) {
                        maxValue = bank;
                    }

                    // The long multiply keeps bank * 100 from overflowing int. maxValue is the
                    // larger of changeCount and bank, so percent never exceeds 100. For example,
                    // bank 30 and changeCount 120 give 25, while bank 150 and changeCount 120 give
                    // 100. At least one of them must be nonzero, or this division throws, and this
                    // block lies outside the try above.
                    int percent = (int) (bank * 100L / maxValue);
                    int barWidth = width;
                    int barHeight = constants8[2];
                    if (!isNotEqual(level, constants8[4])
                            || !isNotEqual(level, constants8[5])
                            || !isNotEqual(level, constants8[3])
                            || isNonZero(active2 ? 1 : 0)) {
                        barHeight = constants8[7];
                        barWidth += barWidth / constants8[5];
                    }

                    barWidth += 2;
                    int fillWidth;
                    // The fill is computed from the already widened barWidth. It is never narrower
                    // than constants8[5], so a unit with bank 0 still shows a sliver of fill.
                    if (isLess(fillWidth = barWidth * percent / constants8[60], constants8[5])) {
                        fillWidth = constants8[5];
                    }

                    // These two indices lift the bar, and with it the level label and flash
                    // effect, by constants8[21].
                    if (!isNotEqual(index, constants8[109])
                            || isEqual(index, constants8[115])) {
                        barY = drawY - constants8[21];
                    }

                    // These two indices show an effect in place of the bar.
                    if (isNotEqual(index, constants8[94])
                            && isNotEqual(index, constants8[121])) {
                        graphics.setColor(constants8[155]);
                        graphics.fillRect(posX - barWidth / constants8[5] - constants8[4], barY - height - constants8[13],
                                barWidth, barHeight);
                        // The fill color comes from depth through getColor(). The three rects
                        // share one origin, so the fill and outline line up with the background.
                        graphics.setColor(getColor());
                        graphics.fillRect(posX - barWidth / constants8[5] - constants8[4], barY - height - constants8[13],
                                fillWidth, barHeight);
                        // The outline is drawn last so it sits over the fill.
                        graphics.setColor(constants8[1]);
                        graphics.drawRect(posX - barWidth / constants8[5] - constants8[4], barY - height - constants8[13],
                                barWidth, barHeight);
                    } else {
                        EffectRenderer.draw(graphics, constants8[156], posX, barY - height,
                                constants8[1], constants8[34]);
                    }
                } else {
                    // Same as the active2 branch, except that units with index above
                    // constants8[93] start from a narrower bar, and barHeight depends only on
                    // level.
                    int maxValue = changeCount;
                    if (isLess(changeCount, bank)) {
                        maxValue = bank;
                    }

                    int percent = (int) (bank * 100L / maxValue);
                    int barWidth = width;
                    if (isGreater(index, constants8[93])) {
                        barWidth = width / constants8[5];
                    }

                    int barHeight = constants8[2];
                    if (!isNotEqual(level, constants8[4])
                            || !isNotEqual(level, constants8[5])
                            || !isNotEqual(level, constants8[3])
                            || isNonZero(active2 ? 1 : 0)) {
                        barHeight = constants8[7];
                        barWidth += barWidth / constants8[5];
                    }

                    barWidth += 2;
                    int fillWidth;
                    if (isLess(fillWidth = barWidth * percent / constants8[60], constants8[5])) {
                        fillWidth = constants8[5];
                    }

                    if (!isNotEqual(index, constants8[109])
                            || isEqual(index, constants8[115])) {
                        barY = drawY - constants8[21];
                    }

                    if (isNotEqual(index, constants8[94])
                            && isNotEqual(index, constants8[121])) {
                        graphics.setColor(constants8[155]);
                        graphics.fillRect(posX - barWidth / constants8[5] - constants8[4], barY - height - constants8[13],
                                barWidth, barHeight);
                        graphics.setColor(getColor());
                        graphics.fillRect(posX - barWidth / constants8[5] - constants8[4], barY - height - constants8[13],
                                fillWidth, barHeight);
                        graphics.setColor(constants8[1]);
                        graphics.drawRect(posX - barWidth / constants8[5] - constants8[4], barY - height - constants8[13],
                                barWidth, barHeight);
                    } else {
                        EffectRenderer.draw(graphics, constants8[156], posX, barY - height,
                                constants8[1], constants8[34]);
                    }
                }

                // level indexes Texts.levelLabels, so it must lie within that array. A positive
                // level that matches none of the three cases draws no label, but the flash effect
                // is still placed at the raised offset.
                if (isPositive(level)) {
                    if (isEqual(level, constants8[4])) {
                        Fonts.primaryFont.drawString(graphics, Texts.levelLabels[level], posX,
                                barY - height - constants8[27], constants8[5], Fonts.textColor);
                    } else if (isEqual(level, constants8[5])) {
                        Fonts.primaryFont.drawString(graphics, Texts.levelLabels[level], posX,
                                barY - height - constants8[27], constants8[5], Fonts.textColor);
                    } else if (isEqual(level, constants8[3])) {
                        Fonts.secondaryFont.drawString(graphics, Texts.levelLabels[level], posX,
                                barY - height - constants8[27], constants8[5], Fonts.textColor);
                    }

                    if (isNonZero(flashing ? 1 : 0)) {
                        EffectRenderer.draw(graphics, constants8[157], posX, barY - height - constants8[29],
                                constants8[1], constants8[34]);
                    }
                } else if (isNonZero(flashing ? 1 : 0)) {
                    EffectRenderer.draw(graphics, constants8[157], posX, barY - height - constants8[16],
                            constants8[1], constants8[34]);
                }
            } else if (isPositive(level)) {
                if (isEqual(level, constants8[4])) {
                    Fonts.primaryFont.drawString(graphics, Texts.levelLabels[level], posX, drawY - height - constants8[21],
                            constants8[5], Fonts.textColor);
                } else if (isEqual(level, constants8[5])) {
                    Fonts.primaryFont.drawString(graphics, Texts.levelLabels[level], posX, drawY - height - constants8[21],
                            constants8[5], Fonts.textColor);
                } else if (isEqual(level, constants8[3])) {
                    Fonts.secondaryFont.drawString(graphics, Texts.levelLabels[level], posX, drawY - height - constants8[21],
                            constants8[5], Fonts.textColor);
                }

                if (isNonZero(flashing ? 1 : 0)) {
                    EffectRenderer.draw(graphics, constants8[157], posX, drawY - height - constants8[23],
                            constants8[1], constants8[34]);
                }
            } else if (isNonZero(flashing ? 1 : 0)) {
                EffectRenderer.draw(graphics, constants8[157], posX, drawY - height - constants8[6],
                        constants8[1], constants8[34]);
            }

            // Alternates between two effects on successive tick residues.
            if (isNonZero(flipY ? 1 : 0)) {
                if (isZero(GameClock.tick % constants8[5])) {
                    EffectRenderer.draw(graphics, constants8[158], posX, drawY - height / constants8[5],
                            constants8[1], constants8[3]);
                } else {
                    EffectRenderer.draw(graphics, constants8[159], posX, drawY - height / constants8[5],
                            constants8[1], constants8[3]);
                }
            }

            if (isNonZero(active ? 1 : 0)) {
                EffectRenderer.draw(graphics, constants8[160], posX, drawY, constants8[1],
                        constants8[34]);
            }

            if (isNonZero(hitBack ? 1 : 0)) {
                int phase;
                // Phase 0 and constants8[4] draw effect 163, constants8[5] and constants8[3] draw
                // effect 162, and constants8[2] and constants8[6] draw effect 161. Any other phase
                // draws nothing.
                if (isNonZero(phase = GameClock.tick % constants8[7]) && isNotEqual(phase, constants8[4])) {
                    if (isNotEqual(phase, constants8[5]) && isNotEqual(phase, constants8[3])) {
                        if (!isNotEqual(phase, constants8[2]) || isEqual(phase, constants8[6])) {
                            EffectRenderer.draw(graphics, constants8[161], posX, drawY - height - constants8[6],
                                    constants8[1], constants8[3]);
                        }
                    } else {
                        EffectRenderer.draw(graphics, constants8[162], posX, drawY - height - constants8[6],
                                constants8[1], constants8[3]);
                    }
                } else {
                    EffectRenderer.draw(graphics, constants8[163], posX, drawY - height - constants8[6],
                            constants8[1], constants8[3]);
                }
            }

            if (isNonZero(hitUp ? 1 : 0)) {
                int phase;
                // Each run of four phases cycles effects 164–167 at one of four spots around the
                // unit, shifted by half the width or a fraction of the height. A phase matching no
                // case draws nothing.
                if (isZero(phase = GameClock.tick % constants8[17])) {
                    EffectRenderer.draw(graphics, constants8[164], posX - width / constants8[5],
                            drawY - height + height / constants8[2], constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[4])) {
                    EffectRenderer.draw(graphics, constants8[165], posX - width / constants8[5],
                            drawY - height + height / constants8[2], constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[5])) {
                    EffectRenderer.draw(graphics, constants8[166], posX - width / constants8[5],
                            drawY - height + height / constants8[2], constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[3])) {
                    EffectRenderer.draw(graphics, constants8[167], posX - width / constants8[5],
                            drawY - height + height / constants8[2], constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[2])) {
                    EffectRenderer.draw(graphics, constants8[164], posX + width / constants8[5], drawY - height,
                            constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[6])) {
                    EffectRenderer.draw(graphics, constants8[165], posX + width / constants8[5], drawY - height,
                            constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[7])) {
                    EffectRenderer.draw(graphics, constants8[166], posX + width / constants8[5], drawY - height,
                            constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[9])) {
                    EffectRenderer.draw(graphics, constants8[167], posX + width / constants8[5], drawY - height,
                            constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[8])) {
                    EffectRenderer.draw(graphics, constants8[164], posX - width / constants8[5], drawY,
                            constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[10])) {
                    EffectRenderer.draw(graphics, constants8[165], posX - width / constants8[5], drawY,
                            constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[11])) {
                    EffectRenderer.draw(graphics, constants8[166], posX - width / constants8[5], drawY,
                            constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[12])) {
                    EffectRenderer.draw(graphics, constants8[167], posX - width / constants8[5], drawY,
                            constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[13])) {
                    EffectRenderer.draw(graphics, constants8[164], posX + width / constants8[5],
                            drawY - height / constants8[2], constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[14])) {
                    EffectRenderer.draw(graphics, constants8[165], posX + width / constants8[5],
                            drawY - height / constants8[2], constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[15])) {
                    EffectRenderer.draw(graphics, constants8[166], posX + width / constants8[5],
                            drawY - height / constants8[2], constants8[1], constants8[3]);
                } else if (isEqual(phase, constants8[16])) {
                    EffectRenderer.draw(graphics, constants8[167], posX + width / constants8[5],
                            drawY - height / constants8[2], constants8[1], constants8[3]);
                }
            }
        }

    }

    /**
     * Only depth constants8[5] or constants8[3], when greater than constants8[4], gets its own
     * color. Every other depth uses constants8[170].
     */
    public final int getColor() {
        if (isGreater(depth, constants8[4])) {
            if (isEqual(depth, constants8[5])) {
                return constants8[168];
            }

            if (isEqual(depth, constants8[3])) {
                return constants8[169];
            }
        }

        return constants8[170];
    }

    /**
     * The timed drawing in render() measures from the lastTickTime set here.
     */
    public final void reset() {
        bank = constants8[1];
        lastTickTime = System.currentTimeMillis();
        // Both branches set attached the same way. Only a unit without a carrier also has its
        // state, delay, velocity and cooldown restarted.
        if (isNotNull(carrier)) {
            attached = constants8[4] != 0;
        } else {
            attached = constants8[4] != 0;
            bank = constants8[1];
            state = constants8[4];
            delayTicks = constants8[146];
            // A left shift keeps the sign, so velocity points opposite to facing.
            velocity = -facing << constants8[5];
            cooldown = constants8[1];
        }
    }

    public final void setParent(Unit owner) {
        this.owner = owner;
    }

    public final void setOwner(World baseAnimation) {
        this.baseAnimation = baseAnimation;
    }
}
