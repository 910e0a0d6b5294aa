#!/usr/bin/env python3
"""Recomputes left-out.txt: starts from an empty list (or, with --keep, from the current one), compiles,
adds every first-commit file the compilers report an error in, and repeats until the build compiles.
A file that compiles is in the build; one that does not is on the list. Run from the repo root."""
import re, subprocess, sys
from pathlib import Path

ROOT = Path(__file__).resolve().parent.parent
LIST = ROOT / "left-out.txt"
HEADER = [l for l in LIST.read_text().splitlines() if l.startswith("#")]
STAGED = re.compile(r"/app/target/staged/([^:\s]+\.(?:kt|java))")

def write(paths):
    LIST.write_text("\n".join(HEADER + sorted(paths)) + "\n")

left = set()
if "--keep" in sys.argv:
    left = {l for l in LIST.read_text().splitlines() if l and not l.startswith("#")}
write(left)
for round_ in range(1, 100):
    out = subprocess.run([str(ROOT / "build.sh"), "-q", "-o", "compile"], cwd=ROOT, capture_output=True, text=True).stdout
    bad = set()
    for line in out.splitlines():
        if line.startswith("[ERROR]") or line.startswith("e: "):
            m = STAGED.search(line)
            if m:
                bad.add(m.group(1))
    src = {p for p in bad if (ROOT / "src/main/java" / p).exists()}
    if bad - src:
        print("errors outside the first commit's files:", sorted(bad - src)); sys.exit(1)
    if not src:
        ok = "BUILD FAILURE" not in out and "[ERROR]" not in out
        print(f"round {round_}: {'compiles' if ok else 'fails with no file named'}; {len(left)} left out")
        if not ok:
            print(out[-3000:])
        sys.exit(0 if ok else 1)
    left |= {"src/main/java/" + p for p in src}
    print(f"round {round_}: +{len(src)} -> {len(left)} left out", flush=True)
    write(left)
